/*
 * Shows the reviews for one product, identified by the "productCode" intent extra, with a row of
 * filter buttons above a pull-to-refresh list. initView builds the buttons, the RecyclerView and
 * the refresh callbacks, then loads page 1. Pull-to-refresh, load-more and the first load all go
 * through getAssessmentDetails. That method replaces or extends the shared datas list and hands it
 * to the adapter. Only one filter button is highlighted at a time, tracked through oldSelectedBt.
 */
package com.dalvotix.freshdelivery.ui.activity.assessmentdetails;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.dao.response.category.AssessmnetDetailsResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.assessmentdetails.AssessmnetAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssessmnetDetailsActivity extends BaseAppActivity {
    /**
     * Button labels: index 0 is the "全部(98)" entry and the other seven come from a loop, one
     * button per label.
     */
    List<String> allAssessmens;
    @BindView(R.id.wrap_container)
    AutoWrapLineLayout wrapLineLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    AssessmnetAdapter adapter;
    int selectedIndex = 0;
    OnAssessmentBtClickedListener onAssessmentBtClickedListener;
    /**
     * The button currently drawn as selected. It is set by setSelectedBtBgAndTextColor(…, true),
     * so it refers to the first button as soon as the buttons are built.
     */
    Button oldSelectedBt = null;
    /**
     * Rows shown in the list. Page 1 replaces the list and later pages append to it, so its size
     * is used to work out the next page number.
     */
    List<AssessmnetDetailsResponse.PageBean.ResultBean> datas;
    int curPage = 1;
    /**
     * Page size sent with every request. It is also the divisor used by load-more to tell a full
     * last page from a partial one.
     */
    int pageNum = 10;
    String productCode = "";

    public interface OnAssessmentBtClickedListener {
        void onClicked(Button selectBt,int index);
    }

    @Override
    public View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_assessmnet_details, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, which overwrites the "" default.
        productCode = getIntent().getStringExtra("productCode");
        initTopBar();
        initAssessmentBts();

        initRecycleView();
        initRefreshLayout();

        // Runs last because the response callbacks use the adapter and refreshLayout created just
        // above.
        getAssessmentDetails(1);
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AssessmnetAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initAssessmentBts() {
        wrapLineLayout.setFillMode(1);
        wrapLineLayout.removeAllViews();

        allAssessmens = new ArrayList<>();
        selectedIndex = 0;
        // Moves the highlight from the previous button to the clicked one. Clicking the button
        // that is already selected does nothing.
        onAssessmentBtClickedListener = new OnAssessmentBtClickedListener() {
            @Override
            public void onClicked(Button selectBt, int index) {
                if (oldSelectedBt == selectBt){
                    return;
                }
                // oldSelectedBt is non-null here because building the buttons already marked index
                // 0 as selected.
                setSelectedBtBgAndTextColor(oldSelectedBt, false);
                setSelectedBtBgAndTextColor(selectBt, true);
                oldSelectedBt = selectBt;
            }
        };

        allAssessmens.add("全部(98)");
        // Builds the seven extra labels, numbered 3 through 9 in parentheses, for eight buttons in
        // total.
        for (int i = 0;i< 7;i++){
            allAssessmens.add("质量很("+(3+i)+")");
        }

        for (int i = 0; i < allAssessmens.size(); i++) {
            View listItemView = LayoutInflater.from(this).inflate(R.layout.item_assessment_bt_list, null);
            Button bt = listItemView.findViewById(R.id.list_item_bt);


            // Only index 0 matches selectedIndex (0), so the first button starts red and the rest
            // grey.
            setSelectedBtBgAndTextColor(bt, selectedIndex == i);

            bt.setText(allAssessmens.get(i));
            // Copies the loop counter into a final local so the click listener captures the value
            // for this iteration.
            final int finalI = i;
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAssessmentBtClickedListener != null) {
                        onAssessmentBtClickedListener.onClicked(bt, finalI);
                    }
                }
            });
            wrapLineLayout.addView(listItemView);
        }
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.colorPrimary;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void initTopBar() {
        mTopBar.setTitle("商品评价");
    }

    private void initRefreshLayout(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAssessmentDetails(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing has loaded yet, for example after a failed or empty first page, so the
                // spinner is simply stopped.
                if (datas == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // A partial last page means every row has already been loaded.
                if (datas.size() % pageNum != 0) {
                    refreshLayout.finishLoadMore();
                    showShortToast("没有更多数据了");
                    return;
                }
                // With 20 rows and pageNum 10 this requests page 20/10+1 = 3.
                int nextPage = datas.size() / pageNum + 1;
                getAssessmentDetails(nextPage);
            }
        });
    }

    public void getAssessmentDetails(int index){
        // curPage records the requested page before the reply arrives.
        curPage = index;
        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(CategoryService.class).getProductAssessmnetById(productCode,index,pageNum),
                new ResponseSubscriber<HttpResult<AssessmnetDetailsResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<AssessmnetDetailsResponse> result) {
                        List<AssessmnetDetailsResponse.PageBean.ResultBean> results = result.getData().getPage().getResult();
                        // The captured index, not curPage, decides between replace and append, so
                        // an overlapping request cannot flip the mode.
                        if (index == 1) {
                            datas = results;
                            adapter.setDatas(datas);
                        } else {
                            // An empty later page does not change the list; it only shows the "no
                            // more data" toast.
                            if (results == null || results.size() == 0) {
                                showShortToast("没有更多数据了");
                                return;
                            }
                            datas.addAll(results);
                            adapter.setDatas(datas);
                        }
                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        showShortToast(msg);
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {
                        // Both indicators are stopped on success and on failure, whichever gesture
                        // started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Selecting a button also stores it in oldSelectedBt, so callers never need to update that
     * field themselves.
     */
    public void setSelectedBtBgAndTextColor(Button bt, boolean isSelected) {
        if (isSelected) {
            oldSelectedBt = bt;
            bt.setBackground(getResources().getDrawable(R.drawable.all_round_red_bg));
            bt.setTextColor(getResources().getColor(R.color.textWhiteBgColor));
        } else {
            bt.setBackground(getResources().getDrawable(R.drawable.all_round_f6_bg));
            bt.setTextColor(getResources().getColor(R.color.textGreyColor));
        }
    }
}
