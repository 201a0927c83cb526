/*
 * Shows the top-level product categories in a three-column grid and opens the next level when a
 * cell is tapped. The list is requested only the first time the fragment becomes visible. The
 * response is kept in allFirstDatas and handed to the adapter, and the grid's tap listener reads
 * that same list to build the extras for SecondCategoryActivity. Tapping the search field opens
 * GoodsSearchActivity.
 */
package com.dalvotix.freshdelivery.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.company.basesdk.ui.BaseLazyFragment;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CategoryService;
import com.dalvotix.freshdelivery.dao.request.category.FirstCategoryRequest;
import com.dalvotix.freshdelivery.dao.response.category.CategoryResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.search.GoodsSearchActivity;
import com.dalvotix.freshdelivery.ui.activity.secondcategory.SecondCategoryActivity;
import com.dalvotix.freshdelivery.ui.adapter.firstcategory.FirstCategoryAdapter;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseLazyFragment {

    public static CategoryFragment getInstance() {
        return new CategoryFragment();
    }

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Holds the last successful response from getFirtCategory and is null until then. The grid's
     * tap handler indexes into it by adapter position, so positions match only while the adapter
     * shows this same list.
     */
    List<CategoryResponse> allFirstDatas = null;
    FirstCategoryAdapter adapter;

    @Override
    public void onFragmentVisibleChange(boolean isVisible, boolean isFirstVisible) {
        // Only the first visible change starts a request. Later ones reuse what the adapter
        // already holds, so the list is not reloaded while this fragment lives.
        if (isVisible && isFirstVisible) {
            getFirtCategory();
        }
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without navigating when PengUtils.isSameTime() is true, so a tap it
                // flags pushes no extra search screen.
                if (PengUtils.isSameTime()) return;
                Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                startActivity(intent);
            }
        });

        // initRecycleView creates the adapter that the success callback of getFirtCategory writes
        // to, so it must run before that response arrives.
        initRecycleView();
    }

    private void getFirtCategory() {
        // An empty parent code asks for the top level. CategoryFragment830 reuses this request
        // type with a real parent code for the next level. Channel, store type and store all come
        // from PengUtils.
        FirstCategoryRequest request = new FirstCategoryRequest();
        request.setChannelCode(PengUtils.getCategoryChannelCode());
        request.setParentCode("");
        request.setStoreTypeCode(PengUtils.getCategoryStoreTypeCode());

        request.setStoreCode(PengUtils.getShopCode());
        // onErrorResponse returns false and onCompleteRequest is empty, so this fragment adds no
        // handling of its own for failure or completion.
        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(CategoryService.class).getAllFirstCategory(request),
                new ResponseSubscriber<HttpResult<List<CategoryResponse>>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<List<CategoryResponse>> data) {
                        // The list is stored before the adapter gets it, so a later tap reads the
                        // same objects. A null data value is stored and passed on unchanged.
                        allFirstDatas = data.getData();
                        adapter.setDatas(allFirstDatas);
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String responseMessage) {
                        return false;
                    }
                }
        );
    }

    private void initRecycleView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置管理器
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new FirstCategoryAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnPicClickedListener(new FirstCategoryAdapter.OnPicClickedListener() {
            @Override
            public void onClicked(int position) {
                Intent intent = new Intent(getContext(), SecondCategoryActivity.class);

                // Sends the tapped category's code as the parent for the next level, together with
                // its index. For example, position 2 sends allFirstDatas.get(2)'s code and the
                // value 2.
                intent.putExtra("parentCode", allFirstDatas.get(position).getCategoryCode());
                intent.putExtra("currentFirstCategoryIndex", position);

                // The cast holds only when the response list object is an ArrayList, and its
                // elements must be Parcelable for the intent to carry them.
                intent.putParcelableArrayListExtra("allFirstCategory", (ArrayList<? extends Parcelable>) allFirstDatas);
                startActivity(intent);
            }
        });
    }

    /**
     * Empty, because loading starts from onFragmentVisibleChange.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
