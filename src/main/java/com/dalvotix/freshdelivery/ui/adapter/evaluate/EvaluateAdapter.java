/*
 * Builds the review form for an order's goods. Each row shows a product, a star bar and a comment
 * box, and every edit is written into a parallel list of evaluation beans that the caller later
 * fetches. The bean list and a per-position cache of rating captions are rebuilt whenever the
 * goods list is set, which keeps them index-aligned with it. Listeners capture the bind position
 * and look up the bean by that index.
 */
package com.dalvotix.freshdelivery.ui.adapter.evaluate;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.company.basesdk.ui.adapter.RecyclerViewHolder;
import com.company.basesdk.utils.ImageUtil;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.request.evaluate.PostEvaluate;
import com.dalvotix.freshdelivery.dao.response.orderdetail.GoodsBean;
import com.dalvotix.freshdelivery.widget.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends BaseRecyclerAdapter<GoodsBean> {
    private List<GoodsBean> list = new ArrayList<>();
    private List<PostEvaluate.ProductEvaluatesBean> productEvaluates = new ArrayList<>();
    /**
     * Caption text per position, filled only by the star listener.
     */
    private SparseArray<String> describes = new SparseArray<>();

    public EvaluateAdapter(Context context, List<GoodsBean> list) {
        super(context, list);
        this.list = list;
        // Runs after super so the beans match the list just passed in.
        initProductEvaluatesBean();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.activity_evaluate_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, GoodsBean data) {
        ImageView icon = holder.getImageView(R.id.goods_icon);
        TextView name = holder.getTextView(R.id.tv_product_name);
        final MyRatingBar ratingBar = (MyRatingBar) holder.getView(R.id.ratingbar);
        final TextView describe = holder.getTextView(R.id.tv_describe);
        final EditText etEvaluate = (EditText) holder.getView(R.id.et_evaluate);

        //设置数据
        ImageUtil.loadImage(mContext, data.getProductUrl(), icon);
        name.setText(data.getProductName());

        ratingBar.setOnStarChangeListener(new MyRatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float currentPosition, int everyStartWidth) {
                PostEvaluate.ProductEvaluatesBean productEvaluatesBean = productEvaluates.get(position);
                // Fractional stars are truncated: 3.7 becomes 3, which is stored as score 3 and
                // captioned 一般.
                int currentPositionInt = (int) currentPosition;
                productEvaluatesBean.setEvaluateScore(currentPositionInt);

                switch (currentPositionInt) {
                    case 0:
                        // A zero rating is raised to one star in both the bar and the bean, and
                        // the caption is left as it was.
                        ratingBar.setSelectedNumber(1);
                        productEvaluates.get(position).setEvaluateScore(1);
                        break;
                    case 3:
                        describe.setText("一般");
                        break;
                    case 2:
                        describe.setText("差");
                        break;
                    case 1:
                        describe.setText("很差");
                        break;
                    case 4:
                        describe.setText("很好");
                        break;
                    case 5:
                        describe.setText("非常好");
                        break;
                }
                // The caption is cached so a recycled row can restore it on rebind.
                describes.put(position, describe.getText().toString());

            }
        });

        ratingBar.setSelectedNumber(productEvaluates.get(position).getEvaluateScore());
        // Returns null for a position the star listener has not stored yet, which leaves the
        // caption empty.
        describe.setText(describes.get(position));

        Object oldWatcher = etEvaluate.getTag(R.id.et_evaluate);
        if (oldWatcher instanceof TextWatcher) {
            // The previous watcher is removed before setText. Otherwise, filling a recycled row
            // would write that text into the bean of the position the row showed before.
            etEvaluate.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etEvaluate.setText(productEvaluates.get(position).getEvaluateContext());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                productEvaluates.get(position).setEvaluateContext(s.toString());
            }
        };
        etEvaluate.addTextChangedListener(watcher);
        // The watcher is kept in the view's tag so the next bind of this row can remove it.
        etEvaluate.setTag(R.id.et_evaluate, watcher);
    }

    @Override
    public void setData(List<GoodsBean> list) {
        super.setData(list);
        this.list = list;
        initProductEvaluatesBean();
    }

    /**
     * 初始化商品评价集合
     */
    private void initProductEvaluatesBean() {
        productEvaluates.clear();
        describes.clear();
        for (int i = 0; i < list.size(); i++) {
            PostEvaluate.ProductEvaluatesBean productEvaluatesBean = new PostEvaluate.ProductEvaluatesBean();
            productEvaluatesBean.setProdcutName(list.get(i).getProductName());
            productEvaluatesBean.setProductCode(list.get(i).getProductCode());
            productEvaluatesBean.setProductUrl(list.get(i).getProductUrl());
            productEvaluatesBean.setEvaluateContext("");
            // Each product starts at five stars with empty text, so an untouched row keeps a full
            // score.
            productEvaluatesBean.setEvaluateScore(5);
            productEvaluates.add(productEvaluatesBean);
        }
    }

    /**
     * 获取要上传的商品评价集合
     */
    public List<PostEvaluate.ProductEvaluatesBean> getProductEvaluates() {
        // Returns the live list, not a copy; it reflects the edits made up to the moment it is
        // read.
        return productEvaluates;
    }
}
