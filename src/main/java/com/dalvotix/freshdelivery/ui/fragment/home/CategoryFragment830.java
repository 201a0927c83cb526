/*
 * Shows a two-pane category browser: a vertical list of top-level category names, a three-column
 * grid with the selected category's sub-categories, and an optional banner button for that
 * category. first_category_checked_index is the shared selection. The top-level load sets it,
 * possibly from a code sent by another page over EventBus, and both that load and each tap on the
 * list then call getSecondCategory and getCategoryBanner for the index. Banners are cached per
 * index in allBanner, which is rebuilt to match the top-level list. Callbacks capture the index at
 * request time and ignore or skip results once the selection has moved on.
 */
package com.dalvotix.freshdelivery.ui.fragment.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.ui.BaseLazyFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.RnNeedToActivityObj;
import com.dalvotix.freshdelivery.dao.request.category.FirstCategoryRequest;
import com.dalvotix.freshdelivery.dao.response.category.CategoryBannerResponse;
import com.dalvotix.freshdelivery.dao.response.category.CategoryResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.RnActivity;
import com.dalvotix.freshdelivery.ui.activity.product.ProductDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.search.GoodsSearchActivity;
import com.dalvotix.freshdelivery.ui.activity.secondcategory.ThirdCategoryActivity;
import com.dalvotix.freshdelivery.ui.adapter.firstcategory.FirstCategoryAdapter830;
import com.dalvotix.freshdelivery.ui.adapter.firstcategory.SecondCategoryItemAdapter830;
import com.dalvotix.freshdelivery.util.LoadingDialogUtils2;
import com.dalvotix.freshdelivery.util.peng.BaseCheckedAdapter;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CategoryFragment830 extends BaseLazyFragment {

    /**
     * Created lazily by showLoading on first use and reused after that.
     */
    LoadingDialogUtils2 loadingDialogUtils;

    public static CategoryFragment830 getInstance() {
        return new CategoryFragment830();
    }

    @BindView(R.id.rv_first)
    RecyclerView rv_first;

    @BindView(R.id.rv_second)
    RecyclerView rv_second;

    @BindView(R.id.tuijian)
    QMUIAlphaImageButton tuijian;

    @BindView(R.id.search)
    QMUIAlphaImageButton search;

    /**
     * Top-level list from the last successful load. It is null until then, and every index-based
     * lookup below reads from it.
     */
    List<CategoryResponse> allFirstCategoryDatas = null;

    //选中的一级分类index
    int first_category_checked_index = 0;

    FirstCategoryAdapter830 firstAdapter;
    /**
     * Names only, in the same order as allFirstCategoryDatas; this is what the first adapter
     * displays. It is cleared and refilled on each top-level load.
     */
    List<String> first_category_names = new ArrayList<>();

    SecondCategoryItemAdapter830 secondCategoryAdapter830;
    /**
     * Sub-categories currently shown in the grid, with the parent itself appended as the last
     * entry. Grid taps index into this list.
     */
    List<CategoryResponse> allSecondCategoryDatas = new ArrayList<>();

    LinearLayoutManager firstLinearLayoutManager;
    LinearLayoutManager secondLayoutManager;

    SnapHelper mSnapHelper;

    /**
     * Gates the first-visible load in onFragmentVisibleChange; the tag_category_refresh event sets
     * it to true.
     */
    boolean isRefresh = true;

    /**
     * Category code received over EventBus and consumed on the next top-level load. The matching
     * index becomes the selection and the field is reset to null. If no entry matches, the code
     * stays set for the following load.
     */
    String firstCategoryCodeFromOther = null;

    @Override
    public void onFragmentVisibleChange(boolean isVisible, boolean isFirstVisible) {
        // Requests the first-level list each time the page shows with its view created, while
        // isRefresh is true.
        if (isVisible && isFirstVisible && isRefresh) {
            getFirtCategory();
        }
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_830, container, false);
    }

    /**
     * One slot per top-level category, null until that category's banner has been returned. It is
     * rebuilt with all nulls on each top-level load.
     */
    List<CategoryBannerResponse> allBanner = null;

    @Override
    public void initView(Bundle savedInstanceState) {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PengUtils.isSameTime()) return;
                Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                startActivity(intent);
            }
        });
        initRecycleView();
    }

    private void getFirtCategory() {
        // Paired with showLoading(false) in onCompleteRequest. getSecondCategory uses the same
        // dialog instance.
        showLoading(true);
        FirstCategoryRequest request = new FirstCategoryRequest();
        request.setChannelCode(PengUtils.getCategoryChannelCode());
        request.setParentCode("");
        request.setStoreTypeCode(PengUtils.getCategoryStoreTypeCode());

        request.setStoreCode(PengUtils.getShopCode());
        RetrofitManager.doHttpRequest(this, false,
                RetrofitManager.getRetrofitService(CategoryService.class).getAllFirstCategory(request),
                new ResponseSubscriber<HttpResult<List<CategoryResponse>>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<List<CategoryResponse>> data) {
                        allFirstCategoryDatas = data.getData();
                        // A null list leaves the names, selection and banner cache from any
                        // earlier load in place, and no further requests start.
                        if (allFirstCategoryDatas == null) return;
                        first_category_names.clear();
                        // Example: if firstCategoryCodeFromOther equals the code at index 3, the
                        // selection becomes 3 and the field is cleared, so later entries are not
                        // compared. With no match, the previous selection index is kept.
                        for (int i = 0; i < allFirstCategoryDatas.size(); i++) {
                            first_category_names.add(allFirstCategoryDatas.get(i).getCategoryName());
                            //如果由其他页面指定了一级分类,刷新选中的位置
                            if (!TextUtils.isEmpty(firstCategoryCodeFromOther)) {
                                if (firstCategoryCodeFromOther.equals(allFirstCategoryDatas.get(i).getCategoryCode())) {
                                    first_category_checked_index = i;
                                    firstCategoryCodeFromOther = null;
                                }
                            }
                        }
                        firstAdapter.setDatas(first_category_names);
                        // Marks the selected row before the sub-category request goes out.
                        firstAdapter.setCheckStatusAndNotify(first_category_checked_index);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Sleeps half a second on a background thread, then posts the
                                // scroll to the UI thread, since views may only be touched there.
                                // If the sleep is interrupted or getActivity() returns null, the
                                // exception is caught and no scroll happens.
                                try {
                                    Thread.sleep(500);
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rv_first.smoothScrollToPosition(first_category_checked_index);
                                        }
                                    });
                                } catch (Exception e) {

                                }

                            }
                        }).start();

                        // Resets the cache to one null per name, so a new top-level list never
                        // shows an old banner by index, and setBannerShow's size check passes for
                        // every valid index.
                        allBanner = new ArrayList<>();
                        for (int i = 0; i < first_category_names.size(); i++) {
                            allBanner.add(null);
                        }

                        // Both calls read first_category_checked_index as the loop above left it.
                        getSecondCategory();
                        getCategoryBanner();
                    }

                    @Override
                    public void onCompleteRequest() {
                        showLoading(false);
                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String responseMessage) {
                        return false;
                    }
                }
        );
    }

    private void getSecondCategory() {
        // Nothing is requested until the top-level list has at least one entry.
        if (allFirstCategoryDatas == null || allFirstCategoryDatas.size() == 0)
            return;
        FirstCategoryRequest request = new FirstCategoryRequest();
        request.setChannelCode(PengUtils.getCategoryChannelCode());
        // Same endpoint as the top level, with the selected category's code as the parent.
        request.setParentCode(allFirstCategoryDatas.get(first_category_checked_index).getCategoryCode());
        request.setStoreTypeCode(PengUtils.getCategoryStoreTypeCode());
        request.setStoreCode(PengUtils.getShopCode());
        // Captured so the reply for a category the user has left is ignored. Example: tap index 1,
        // then index 4 before the first reply; that reply sees parentIndex 1 != 4 and returns.
        final int parentIndex = first_category_checked_index;
        showLoading(true);

        RetrofitManager.doHttpRequest(this, false,
                RetrofitManager.getRetrofitService(CategoryService.class).getAllFirstCategory(request),
                new ResponseSubscriber<HttpResult<List<CategoryResponse>>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<List<CategoryResponse>> data) {
                        if (parentIndex != first_category_checked_index) return;
                        List<CategoryResponse> list = data.getData();
                        allSecondCategoryDatas = list == null ? new ArrayList<CategoryResponse>() : list;

                        // Builds an extra last cell that carries the parent's own name and code
                        // with the top container flag off. Three children give four cells, and
                        // tapping the fourth sends this entry to ThirdCategoryActivity like any
                        // other.
                        CategoryResponse sameLast = new CategoryResponse();
                        sameLast.setCategoryName(allFirstCategoryDatas.get(parentIndex).getCategoryName());
                        sameLast.setCategoryCode(allFirstCategoryDatas.get(parentIndex).getCategoryCode());
                        sameLast.setShowTopContainer(false);
                        // Requires data.getData() to return a mutable list when it is non-null.
                        allSecondCategoryDatas.add(sameLast);

                        secondCategoryAdapter830.setDatas(allSecondCategoryDatas);
                    }

                    @Override
                    public void onCompleteRequest() {
                        showLoading(false);
                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String responseMessage) {
                        return false;
                    }
                }
        );
    }

    private void getCategoryBanner() {
        if (allFirstCategoryDatas == null || allFirstCategoryDatas.size() == 0)
            return;
        // Captured index: the callbacks show a banner only if the selection is still this index
        // when the reply arrives.
        final int position = first_category_checked_index;
        // Cache hit, so the stored banner is shown without a request.
        if (allBanner != null && position < allBanner.size() && allBanner.get(position) != null) {
            setBannerShow(position);
            return;
        }
        String categoryCode = allFirstCategoryDatas.get(first_category_checked_index).getCategoryCode();
        RetrofitManager.doHttpRequest(this, false,
                RetrofitManager.getRetrofitService(CategoryService.class).getCategoryBanner(categoryCode),
                new ResponseSubscriber<HttpResult<CategoryBannerResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<CategoryBannerResponse> data) {
                        CategoryBannerResponse response = data.getData();
                        // No banner for this category. The slot stays null, so setBannerShow hides
                        // the button, and the next selection of this category asks again.
                        if (null == response) {
                            if (position == first_category_checked_index) setBannerShow(position);
                            return;
                        }
                        allBanner.set(position, response);
                        if (position == first_category_checked_index) setBannerShow(position);
                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String responseMessage) {
                        if (position == first_category_checked_index) setBannerShow(position);
                        // Returns true after updating the banner, while the other error handlers
                        // here return false. What the value changes is decided by
                        // ResponseSubscriber.
                        return true;
                    }

                    @Override
                    public void onCompleteRequest() {

                    }
                }
        );
    }

    /**
     * Hides the button when the index is outside the cache or its slot is null. Otherwise it loads
     * the image and sets a click handler for that banner's link. The listener is replaced on every
     * call, so it always refers to the banner shown last.
     */
    public void setBannerShow(int position) {
        if (allBanner != null && position < allBanner.size()) {
            final CategoryBannerResponse item = allBanner.get(position);
            if (item == null) {
                tuijian.setVisibility(View.GONE);
            } else {
                tuijian.setVisibility(View.VISIBLE);
                PengUtils.simpleLoadImage(getContext(), item.getImgUrl(), tuijian);
                tuijian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 stores the module name and the link under the appinfo
                        // preferences, then posts an event tagged tag_rn_to_activity naming
                        // RnActivity. Type 4 stores the link as tempProductCode and starts
                        // ProductDetailActivity with request code 3303. Any other type does
                        // nothing.
                        switch (item.getLinkType()) {
                            case 2:
                                //如果是rn跳转
                                RnNeedToActivityObj rnObj = new RnNeedToActivityObj();
                                SPUtils.getInstance("appinfo").put("key_rn_module_name", "RNActivity");
                                SPUtils.getInstance("appinfo").put("key_rn_activitycode", item.getLink());
                                rnObj.setGotoActivity(RnActivity.class);
                                EventBus.getDefault().post(rnObj, "tag_rn_to_activity");
                                break;
                            case 4:
                                //商品
                                SPUtils.getInstance("appinfo").put("tempProductCode", item.getLink());
                                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                                startActivityForResult(intent, 3303);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        } else {
            tuijian.setVisibility(View.GONE);
        }
    }

    private void initRecycleView() {
        rv_first.setItemAnimator(new DefaultItemAnimator());
        //设置管理器
        firstLinearLayoutManager = new LinearLayoutManager(getContext());
        firstLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_first.setLayoutManager(firstLinearLayoutManager);
        firstAdapter = new FirstCategoryAdapter830();
        rv_first.setAdapter(firstAdapter);
        // Sets the initial checked row before any data arrives, so the adapter starts with the
        // same index the fragment holds.
        firstAdapter.setCheckStatusAndNotify(first_category_checked_index);
        firstAdapter.setOnItemClickedListener(new BaseCheckedAdapter.OnItemClickedListener() {
            @Override
            public void onClicked(int position, View view) {
                // The shared selection is updated first because both loaders read it.
                first_category_checked_index = position;
                getSecondCategory();
                getCategoryBanner();
                scrollToMiddle(position, view);
            }
        });
        rv_second.setItemAnimator(new DefaultItemAnimator());
        secondLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Sub-categories are laid out three per row.
        rv_second.setLayoutManager(new GridLayoutManager(getContext(), 3));
        secondCategoryAdapter830 = new SecondCategoryItemAdapter830();
        rv_second.setAdapter(secondCategoryAdapter830);
        secondCategoryAdapter830.setOnItemClickedListener(new SecondCategoryItemAdapter830.OnItemClickedListener() {
            @Override
            public void onClicked(int position) {
                Intent intent = new Intent(getContext(), ThirdCategoryActivity.class);
                // Passes the tapped CategoryResponse itself as the extra, including the appended
                // parent entry at the end.
                intent.putExtra("type_second_category",
                        allSecondCategoryDatas.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Scrolls so the tapped row sits near the vertical middle. The row's child index is its
     * adapter position minus the first visible position, its top is read from that child, and the
     * target top is half of the visible height minus the row height. Example: visible height 1000,
     * row height 100 and row top 700 give (1000-100)/2 = 450, so the list scrolls 250 down. The
     * position must be among the attached rows.
     */
    public void scrollToMiddle(int position, View view) {
        int topHidePos = firstLinearLayoutManager.findFirstVisibleItemPosition();
        int n = position - topHidePos;
        View cv = rv_first.getChildAt(n);
        int top = cv.getTop();
        int value = view.getHeight();
        Rect mRectInWindow = new Rect();
        rv_first.getGlobalVisibleRect(mRectInWindow);
        int height = (mRectInWindow.bottom - mRectInWindow.top - value) / 2;
        rv_first.smoothScrollBy(0, top - height);
    }

    /**
     * Same centring as the two-argument version, but it assumes a row height of 80dp instead of
     * measuring a view. Any exception is logged through PengUtils instead of being thrown.
     */
    public void scrollToMiddle(int position) {
        try {
            int topHidePos = firstLinearLayoutManager.findFirstVisibleItemPosition();
            int n = position - topHidePos;
            View cv = rv_first.getChildAt(n);
            int top = cv.getTop();
            int value = QMUIDisplayHelper.dp2px(getContext(), 80);
            Rect mRectInWindow = new Rect();
            rv_first.getGlobalVisibleRect(mRectInWindow);
            int height = (mRectInWindow.bottom - mRectInWindow.top - value) / 2;
            rv_first.smoothScrollBy(0, top - height);
        } catch (Exception e) {
        PengUtils.writeLogToLogAppend(e.getMessage());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Creates the dialog from the current activity on first use; later calls reuse it.
     */
    public void showLoading(boolean show) {
        if (loadingDialogUtils == null)
            loadingDialogUtils = new LoadingDialogUtils2(getActivity());
        if (loadingDialogUtils != null) {
            if (show) {
                loadingDialogUtils.showLoading();
            } else {
                loadingDialogUtils.hideLoading();
            }
        }
    }

    /**
     * Receives events posted with this tag. The payload is ignored; the handler only re-enables
     * the first-visible load.
     */
    @Subscriber(tag = "tag_category_refresh")
    public void setRefresh(Object o) {
        this.isRefresh = true;
    }

    /**
     * Stores the code for the next top-level load to select. It does not change the current
     * selection or reload by itself.
     */
    @Subscriber(tag = "tag_selected_firstcategory_code")
    public void setFirstCategoryCodeFromOther(String code) {
        this.firstCategoryCodeFromOther = code;
    }
}
