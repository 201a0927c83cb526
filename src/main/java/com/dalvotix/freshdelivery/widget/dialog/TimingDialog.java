/*
 * Shows a full-width dialog at the bottom of the screen with a list of delivery date names and a
 * list of the time slots for the selected date. onCreateDialog builds the window, then findView
 * wires the views, adapters and tap callbacks, then initData marks the preselected date and time;
 * initData needs the adapters that findView creates, so this order matters. The selected date
 * index, date name, date string, time index and time are fields shared by the setup code and both
 * tap callbacks. Each tap reports the current date name, date string and time to the OnListener at
 * once, and dismissal is reported through the same listener.
 */
package com.dalvotix.freshdelivery.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.DeliveredTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送时间选择弹窗
 */
@SuppressLint("ValidFragment")
public class TimingDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Indices into the date list and into the selected date's time list; each stays 0 when no
     * preselected name or time matches.
     */
    private int selectDatePosition = 0;
    private int selectTimePosition = 0;
    private Dialog dialog;
    private Context mContext;
    private String title = "";
    private TextView tvTitle;
    private QMUIAlphaImageButton btnClose;
    private RecyclerView rvDate;
    private RecyclerView rvTiming;
    private DateAdapter dateAdapter;
    private TimeAdapter timeAdapter;
    /**
     * Each entry supplies a date name, a date string and a list of times; this list stays empty
     * unless the four-argument constructor replaces it, so a dialog made with the empty
     * constructor shows no dates.
     */
    private List<DeliveredTime> deliveredTimeList = new ArrayList<>();
    /**
     * Preselected values, compared with equals against the date names and times in initData and
     * then overwritten by taps.
     */
    private String selectDateName;
    private String selectTime;

    /**
     * Host callbacks: OnSelect fires on every date or time tap, and onDismiss fires when the
     * dialog goes away while the fragment is still added.
     */
    public interface OnListener {
        /**
         * 选择
         */
        void OnSelect(String dateName, String dateStr, String time);

        /**
         * dialog被销毁
         *
         * @param dialogInterface
         */
        void onDismiss(DialogInterface dialogInterface);
    }

    /**
     * 选择监听器
     */
    private OnListener onListener;
    /**
     * The preselected date's string, replaced when a date is tapped.
     */
    private String selectDateStr;


    /**
     * Leaves mContext null, so initDialog falls back to the hosting activity, and leaves the date
     * data empty.
     */
    public TimingDialog() {
    }


    public TimingDialog(Context mContext, List<DeliveredTime> deliveredTimeList, String selectDateName, String selectTime) {
        this.mContext = mContext;
        this.deliveredTimeList = deliveredTimeList;
        this.selectDateName = selectDateName;
        this.selectTime = selectTime;
    }

    /**
     * Can be set before or after showing, because each callback checks for null at the moment it
     * fires.
     */
    public void setOnSelectListener(OnListener onListener) {
        this.onListener = onListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        initDialog();
        findView();
        initData();
        return dialog;
    }

    private void initData() {
        // Collects date names in list order, so an index here matches the same index in
        // deliveredTimeList.
        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < deliveredTimeList.size(); i++) {
            dateList.add(deliveredTimeList.get(i).getDateName());
        }
        // There is no break, so if a name appears twice the last match wins, and with no match the
        // index keeps its current value. Example: names ["Today","Tomorrow"] with selectDateName
        // "Tomorrow" give index 1.
        for (int i = 0; i < dateList.size(); i++) {
            if (dateList.get(i).equals(selectDateName)) {
                selectDatePosition = i;
            }
        }
        // Hands the adapter the names together with the index to mark as selected.
        dateAdapter.setDatas(dateList, selectDatePosition);

        // selectDatePosition is a valid index whenever the list is not empty.
        if (!deliveredTimeList.isEmpty() && deliveredTimeList.get(selectDatePosition) != null) {
            // Stored here so that a time tap made before any date tap can still report the date
            // string.
            selectDateStr = deliveredTimeList.get(selectDatePosition).getDateStr();
            List<String> timeList = deliveredTimeList.get(selectDatePosition).getTimes();
            // A date with no times list ends setup here, so the time list is left unfilled and
            // neither list is scrolled.
            if (timeList == null) {
                return;
            }
            // Uses the same last-match rule as for dates; an unmatched selectTime leaves index 0.
            for (int i = 0; i < timeList.size(); i++) {
                if (timeList.get(i).equals(selectTime)) {
                    selectTimePosition = i;
                }
            }
            timeAdapter.setDatas(deliveredTimeList.get(selectDatePosition).getTimes(), selectTimePosition);
        }
        // Scrolls each list so that its selected row is in view.
        rvDate.scrollToPosition(selectDatePosition);
        rvTiming.scrollToPosition(selectTimePosition);
    }

    private void findView() {
        // The views are looked up in the dialog's own content view, so initDialog must run before
        // this.
        tvTitle = dialog.findViewById(R.id.title);
        btnClose = dialog.findViewById(R.id.btn_close);
        rvDate = dialog.findViewById(R.id.rv_date);
        rvTiming = dialog.findViewById(R.id.rv_timing);
        //设置监听
        btnClose.setOnClickListener(this);
        btnClose.setChangeAlphaWhenPress(true);

        //默认值
        tvTitle.setText(title);

        rvDate.setLayoutManager(new LinearLayoutManager(mContext));
        rvTiming.setLayoutManager(new LinearLayoutManager(mContext));

        dateAdapter = new DateAdapter();
        rvDate.setAdapter(dateAdapter);

        timeAdapter = new TimeAdapter();
        rvTiming.setAdapter(timeAdapter);

        dateAdapter.setOnItemClickedCallBackListener(new BaseTimingAdapter.OnItemClickedCallBackListener() {
            @Override
            public void onClicked(int position, String item) {
                // Choosing a date resets the time choice to that date's first slot. Example: times
                // ["09:00","10:00"] give selectTime "09:00" at index 0, while an empty or null
                // list gives a null time.
                selectDatePosition = position;
                selectDateName = item;
                selectDateStr = deliveredTimeList.get(position).getDateStr();
                selectTimePosition = 0;
                List<String> times = deliveredTimeList.get(position).getTimes();
                // A null list is replaced by an empty one so the time adapter gets a list, not
                // null.
                if (times == null) {
                    times = new ArrayList<>();
                }
                selectTime = times.isEmpty() ? null : times.get(0);
                //刷新时间
                timeAdapter.setDatas(times, selectTimePosition);
                // The listener hears about the date change at once, with the first slot already
                // chosen, so no time tap is needed to report a time.
                if (onListener != null) {
                    onListener.OnSelect(selectDateName, selectDateStr, selectTime);
                }
            }
        });
        timeAdapter.setOnItemClickedCallBackListener(new BaseTimingAdapter.OnItemClickedCallBackListener() {
            @Override
            public void onClicked(int position, String item) {
                // Only the time changes here; the date name and date string stay as set by
                // initData or by the last date tap.
                selectTime = item;
                selectTimePosition = position;
                if (onListener != null) {
                    onListener.OnSelect(selectDateName, selectDateStr, selectTime);
                }
            }
        });
    }

    private void initDialog() {
        //初始化dialog
        if (mContext == null) {
            // Falls back to the hosting activity when no context was passed to the constructor.
            mContext = getActivity();
        }
        // The dialog is built here rather than by the superclass, and the fragment shows whatever
        // onCreateDialog returns.
        dialog = new Dialog(mContext, R.style.BottomDialog);
        //设置布局
        dialog.setContentView(R.layout.dialog_timing);
        //设置外部点击销毁
        dialog.setCanceledOnTouchOutside(true);
        //获得窗体对象
        Window window = dialog.getWindow();
        //获得窗体的测量属性
        WindowManager.LayoutParams wlp = window.getAttributes();
        //设置参数
        wlp.gravity = Gravity.BOTTOM;
        // FILL_PARENT is the older name for MATCH_PARENT, so together with bottom gravity the
        // window spans the full screen width at its foot.
        wlp.width = WindowManager.LayoutParams.FILL_PARENT;
        window.setAttributes(wlp);
    }

    public void setTitle(String title) {
        // Before onCreateDialog runs, tvTitle is null, so the text is only stored and findView
        // applies it later; after that point it is set on the view immediately.
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told only after the fragment's own dismiss handling has run, and only
        // while the dialog still has its activity: one torn down with a recreated activity is not.
        super.onDismiss(dialog);
        if (onListener != null && isAdded()) {
            onListener.onDismiss(dialog);
        }
    }

    @Override
    public void onClick(View v) {
        // In findView, only the close button is registered with this listener.
        if (v.getId() == R.id.btn_close) {
            dismiss();
        }
    }

    /**
     * Date rows: the selected date gets dark text on white, and the others get grey text on a
     * light grey background.
     */
    class DateAdapter extends BaseTimingAdapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_timing_date, viewGroup, false);
            DateViewHolder holder = new DateViewHolder(view);
            return holder;
        }

        class DateViewHolder extends BaseViewHolder {

            TextView tvDate;

            public DateViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tv_date);
            }

            @Override
            public void updateView(String item) {
                tvDate.setText(item);
            }

            @Override
            public View getClickedView() {
                // Returns the text view itself, whereas TimeViewHolder returns its whole row.
                return tvDate;
            }

            @Override
            public void setCheckStatus(boolean isChecked) {
                if (isChecked) {
                    tvDate.setTextColor(Color.parseColor("#333333"));
                    tvDate.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    tvDate.setTextColor(Color.parseColor("#848791"));
                    tvDate.setBackgroundColor(Color.parseColor("#F4F4F4"));
                }

            }
        }
    }

    /**
     * Time rows: the selected slot shows red text and the selection icon, and the others show dark
     * text with the icon removed from layout (GONE).
     */
    class TimeAdapter extends BaseTimingAdapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_timing_time, viewGroup, false);
            TimeViewHolder holder = new TimeViewHolder(view);
            return holder;
        }

        class TimeViewHolder extends BaseViewHolder {
            ImageView selectTimeIcon;
            TextView tvTime;

            public TimeViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_time);
                selectTimeIcon = itemView.findViewById(R.id.select_time_icon);

            }

            @Override
            public void updateView(String item) {
                tvTime.setText(item);
            }

            @Override
            public View getClickedView() {
                return itemView;
            }

            @Override
            public void setCheckStatus(boolean isChecked) {
                if (isChecked) {
                    tvTime.setTextColor(Color.parseColor("#EE4239"));
                    selectTimeIcon.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setTextColor(Color.parseColor("#333333"));
                    selectTimeIcon.setVisibility(View.GONE);
                }

            }
        }
    }
}
