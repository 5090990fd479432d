/*
 * Lists the user's archive entries in a RecyclerView wrapped by a MultipleStatusView, which
 * switches between loading, content, empty, error and no-network states. initData and the retry
 * button both call getFiles. getFiles checks connectivity, shows the loading state, makes sure a
 * MyFilePresenter exists and is attached, then asks it to fetch the list. The presenter reports
 * back through the MyFileView callbacks: onGetFiles fills the adapter, while onDataEmpty,
 * showErrMsg and toLogin switch the status view to the matching state after the base handling.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.mine.ClassAdapter;
import com.renvarix.edu.mobile.bean.mine.ClassEntity;
import com.renvarix.edu.mobile.presenter.mine.MyFilePresenter;
import com.renvarix.edu.mobile.ui.activity.BaseActivity2;
import com.renvarix.edu.mobile.ui.viewinterface.mine.MyFileView;
import com.renvarix.edu.mobile.utils.NetUtil;
import com.renvarix.edu.mobile.widget.MultipleStatusView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.wyj.common.ui.decoration.LinerlayoutSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFileActivity extends BaseActivity2<MyFilePresenter> implements MyFileView {
    @BindView(R.id.msv)
    MultipleStatusView msv;
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;

    private ClassAdapter mClassAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_file;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));
        mClassAdapter = new ClassAdapter(mContext, new ArrayList<ClassEntity>(), R.layout.item_class);
        rcvItems.setAdapter(mClassAdapter);
        // Converts 15dp and 7.5dp to pixels for the item spacing; at density 2.0 these become 30
        // and 15 px.
        int bigSpace = CommonUtil.dip2px(mContext, 15);
        int space = CommonUtil.dip2px(mContext, 7.5f);
        LinerlayoutSpaceItemDecoration linerlayoutSpaceItemDecoration = new LinerlayoutSpaceItemDecoration(bigSpace, space);
        linerlayoutSpaceItemDecoration.setHasHeader(true);
        rcvItems.addItemDecoration(linerlayoutSpaceItemDecoration);
    }

    @Override
    protected void initListener() {
        super.initListener();
        msv.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFiles();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getFiles();
    }

    private void getFiles() {
        // Without a connection the presenter is never called, so the screen stays on the
        // no-network state until the user retries.
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
            return;
        }
        msv.showLoading();
        // Runs on every fetch, so a retry still reaches an attached presenter; an existing
        // presenter is reused rather than replaced.
        createPresenter();
        basePresenter.execute2("jmhg/userArchive/list", 0, new HashMap<String, String>());
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // The null and attached checks make repeated calls harmless: the activity keeps one
        // presenter and attaches it only when it is not already attached.
        if (basePresenter == null) {
            basePresenter = new MyFilePresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onGetFiles(List<ClassEntity> classEntities) {
        msv.showContent();
        // The content state is shown first, so the list is visible when the adapter reloads.
        mClassAdapter.reloadData(classEntities, true);
    }


    @Override
    public void showErrMsg(String errMsg, int type) {
        super.showErrMsg(errMsg, type);
        msv.showError();
    }

    @Override
    public void onDataEmpty(int type) {
        super.onDataEmpty(type);
        msv.showEmpty();
    }

    @Override
    public void toLogin(String errMsg, int position) {
        super.toLogin(errMsg, position);
        msv.showError();
    }
}
