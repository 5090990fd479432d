/*
 * Shows one news article. initView sets up the WebView, and initData calls data(), which posts the
 * article id taken from the launching intent. The response fills the title, time and author views
 * and the HTML body. Relative image sources in that HTML are rewritten to absolute URLs before
 * loading, because the page is loaded without a base URL. A progress bar shows while the request
 * runs and is hidden on both success and error.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.InforantionDeatailsBean;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.utils.LoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class NewsDetailsAcitivity extends BaseActivity2 {
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.news_title_time)
    TextView newsTitleTime;
    @BindView(R.id.news_title_type)
    TextView newsTitleType;
    /**
     * The article body is HTML, so it is rendered in this WebView rather than in a text view.
     */
    @BindView(R.id.news_context)
    WebView wv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        wv.setVerticalScrollBarEnabled(true);//垂直显示scrollBar
        wv.setHorizontalScrollBarEnabled(false);//水平不显示scrollBar
        WebSettings webSettings = wv.getSettings();
        // Single-column layout fits the article content to the screen width, which matches the
        // vertical-only scrollbars set above.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//内容按单列排版
    }

    @Override
    protected void initData() {
        super.initData();
        data();
    }

    public void data() {
        Map<String, String> params = new HashMap<>();
        // The launching intent must carry extras with "id", since getExtras() returns null when
        // there are none.
        Bundle extras = getIntent().getExtras();
        String id = extras.getString("id");
        // The bare id is the whole "body" parameter; no other fields are sent.
        params.put("body", id);
        progressbar.setVisibility(View.VISIBLE);
        OkHttpUtils.post()
                .url(Constant.INFORMATION_DETAILS)
                .params(params)
                .build()
                .execute(new GenericsCallback<InforantionDeatailsBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(InforantionDeatailsBean response, int id) {
                        progressbar.setVisibility(View.GONE);
                        // A code equal to Constant.EXTRUSION sends the user to login and shows no
                        // content.
                        if (Constant.EXTRUSION.equals(response.getCode())) {
                            LoginUtils.toLogin(NewsDetailsAcitivity.this);
                        } else {
                            InforantionDeatailsBean.DataBean data = response.getData();
                            // A missing data or info block leaves the screen with empty views and
                            // no error shown.
                            if (data == null)
                                return;
                            InforantionDeatailsBean.DataBean.InfoBean info = data.getInfo();
                            if (info == null)
                                return;
                            newsTitle.setText(info.getTitle());
                            newsTitleTime.setText(info.getCreatetime());
                            newsTitleType.setText(info.getAuthor());
                            String content = info.getContent();
                            // content must not be null, since Pattern.matcher rejects null and
                            // would throw on the response thread.
                            List<String> imageSrcList = getHtmlImageSrcList(content);
                            // relative image paths are prefixed with the admin host
                            for (String imageUrl : imageSrcList) {
                                // Any src containing "http" anywhere is left as is. Others get the
                                // host prepended, so "/img/a.png" becomes host + "/img/a.png". Only
                                // a src= still followed by the relative path is changed, so a
                                // repeated or contained path gets the host once.
                                if (!imageUrl.contains("http") && !imageUrl.contains("https")) {
                                    content = content.replaceAll("src=(\"?)" + Pattern.quote(imageUrl),
                                            "src=$1" + Matcher.quoteReplacement("http://news-admin.example" + imageUrl));
                                }
                            }
                            // With a null base URL, relative links cannot resolve, which is why
                            // the image paths are made absolute first.
                            wv.loadDataWithBaseURL(null, content, "text/html","UTF-8", null);
                        }
                    }
                });
    }

    /**
     * The lazy group stops at the first quote, '>' or whitespace. So `<img src="/a.png">` yields
     * "/a.png", and `src=/b.png alt` yields "/b.png". Every match is listed, duplicates included.
     */
    private List<String> getHtmlImageSrcList(String content) {
        List<String> list = new ArrayList<>();
        Pattern pattern = Pattern.compile("src=\"?(.*?)(\"|>|\\s+)");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_details_activity;
    }
}
