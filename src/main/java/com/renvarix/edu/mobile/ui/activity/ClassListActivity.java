/*
 * Shows the list of classes fetched by ClassListPresenter and opens sign-up for a tapped class.
 * initData checks connectivity, shows the loading state, creates and attaches the presenter if
 * needed, and requests "jmhg/getPlans". The presenter answers through onGetClassList, onDataEmpty,
 * showErrMsg or toLogin, and each of these switches the MultipleStatusView to content, empty or
 * error. The retry button runs initData again.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.course.ClassListAdapter;
import com.renvarix.edu.mobile.bean.course.ClassDigest;
import com.renvarix.edu.mobile.presenter.ClassListPresenter;
import com.renvarix.edu.mobile.ui.activity.mine.SignUpActivity;
import com.renvarix.edu.mobile.ui.viewinterface.ClassListView;
import com.renvarix.edu.mobile.utils.NetUtil;
import com.renvarix.edu.mobile.widget.MultipleStatusView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.wyj.common.ui.adapter.CommonRcyAdapter;
import com.wyj.common.ui.decoration.LinerlayoutSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassListActivity extends BaseActivity2<ClassListPresenter> implements ClassListView {
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    @BindView(R.id.msv)
    MultipleStatusView msv;
    private ClassListAdapter mClassListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));
        mClassListAdapter = new ClassListAdapter(mContext, new ArrayList<ClassDigest>(), R.layout.item_class_digest);
        rcvItems.setAdapter(mClassListAdapter);
        // At a density of 2.0, 7.5 dp is 15 px, so the decoration gets 30 and 15.
        int space = CommonUtil.dip2px(mContext, 7.5f);
        LinerlayoutSpaceItemDecoration itemDecoration = new LinerlayoutSpaceItemDecoration(space * 2, space);
        itemDecoration.setHasHeader(true);
        rcvItems.addItemDecoration(itemDecoration);
        mClassListAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int position) {
                // The position indexes the adapter's current data, which reloadData replaces on
                // each successful load.
                ClassDigest classDigest = mClassListAdapter.getData().get(position);
                String classId = classDigest.getId();
                // Classes with an empty or null id are not opened.
                if (!TextUtils.isEmpty(classId)) {
                    SignUpActivity.toSignUp(mContext, classDigest.getName(), classId);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        msv.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a connection the no-network view is shown and no request is made; retry checks
        // the connection again.
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
            return;
        }
        msv.showLoading();
        // Because the presenter is created here, each retry reuses the same presenter and only
        // re-attaches it if it was detached.
        createPresenter();
        // Sends request code 0 with an empty parameter map.
        basePresenter.execute2("jmhg/getPlans", 0, new HashMap<>());
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new ClassListPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onGetClassList(List<ClassDigest> classDigests) {
        msv.showContent();
        mClassListAdapter.reloadData(classDigests, true);
    }

    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        msv.showEmpty();
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        // The base class hides the dialog and shows the toast; this override adds the error view
        // so that retry is available.
        super.showErrMsg(msg, requestCode);
        msv.showError();
    }

    @Override
    public void toLogin(String msg, int requestCode) {
        // The base class clears the session and opens login, while this screen is left in the
        // error state.
        super.toLogin(msg, requestCode);
        msv.showError();
    }
}
