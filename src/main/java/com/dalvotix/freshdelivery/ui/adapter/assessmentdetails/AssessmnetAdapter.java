/*
 * Shows product assessments in a RecyclerView. The adapter holds a list of result beans, inflates
 * one row layout per item and hands each bean to its view holder, which fills in the avatar,
 * nickname, time and text. setDatas replaces the list and redraws every row. The holder also has a
 * helper that builds fixed-size image views for the photo row.
 */
package com.dalvotix.freshdelivery.ui.adapter.assessmentdetails;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.category.AssessmnetDetailsResponse;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.ArrayList;
import java.util.List;

public class AssessmnetAdapter extends RecyclerView.Adapter {
    //评论实体集合
    List<AssessmnetDetailsResponse.PageBean.ResultBean> datas = new ArrayList<>();


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assessment, parent, false);
        return new AssessmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AssessmentViewHolder) holder).updateViews(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(List<AssessmnetDetailsResponse.PageBean.ResultBean> datas) {
        if (datas == null) {
            this.datas = new ArrayList<>();
        } else {
            // The caller's list is kept by reference, not copied.
            this.datas = datas;
        }
        // Refreshes every row, since no range of changed items is tracked.
        notifyDataSetChanged();
    }

    public class AssessmentViewHolder extends RecyclerView.ViewHolder {
        Context context;
        @BindView(R.id.user_icon)
        ImageView userOicon;
        @BindView(R.id.user_name)
        TextView user_name;
        //vip标志
        @BindView(R.id.user_vip)
        TextView user_vip;
        //评价时间
        @BindView(R.id.assessment_time)
        TextView assessment_time;
        //评价详情
        @BindView(R.id.user_assessment_details)
        TextView user_assessment_details;
        //图片集合
        @BindView(R.id.user_photos_container)
        LinearLayout user_photos_container;


        public AssessmentViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row's context is kept for image loading and for creating image views later.
            this.context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        private void initViews() {
            ArrayList<String> imgUrls = new ArrayList<>();

            for (int i = 0; i < imgUrls.size(); ++i) {
                ImageView oneImageView = getOneImageView();
                // A final copy of the loop index lets each click listener open the viewer at its
                // own image.
                final int imageIndex = i;
                oneImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PengUtils.goToImageshowAct(context, imgUrls, imageIndex);
                    }
                });
                user_photos_container.addView(oneImageView);
            }

        }

        public void updateViews(AssessmnetDetailsResponse.PageBean.ResultBean resultBean) {
            PengUtils.simpleLoadImage(context, resultBean.getAvatarUrl(), userOicon);

            user_name.setText(resultBean.getNickName());

            // The VIP tag is hidden for every row, whatever the bean holds.
            user_vip.setVisibility(View.GONE);

            // The evaluate time arrives as a string of milliseconds. A value that is not a plain
            // long number makes parseLong throw NumberFormatException, and binding fails.
            assessment_time.setText(PengUtils.millisToDateString(Long.parseLong(resultBean.getEvaluateTime())));

            user_assessment_details.setText(resultBean.getEvaluateContext());
        }

        public ImageView getOneImageView() {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.mipmap.ic_launcher);
            // dp2px scales by screen density, so at density 2.0 the view is 140 px wide with a 30
            // px left margin, and its height fills the container.
            int width = QMUIDisplayHelper.dp2px(context, 70);
            int leftMargin = QMUIDisplayHelper.dp2px(context, 15);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(leftMargin, 0, 0, 0);
            imageView.setLayoutParams(params);
            return imageView;
        }

    }
}
