/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, marks a message
 * read when it is tapped, and keeps the unread count in the top bar title. initView connects the
 * adapter to messageList and the refresh layout to getMessageList. initData loads page 1 and the
 * unread count. A tap calls readMessage; when it succeeds, the count is reloaded and a
 * "message_unread" event goes out to other screens. curPage, messageList and the load-more switch
 * are shared state, and only getMessageList's callbacks change them.
 */
package com.dalvotix.freshdelivery.ui.activity.messagecenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.MessageService;
import com.dalvotix.freshdelivery.dao.request.messagecenter.MessageListRequest;
import com.dalvotix.freshdelivery.dao.request.messagecenter.MessageStatusRequest;
import com.dalvotix.freshdelivery.dao.response.messagecenter.MessageListResponse;
import com.dalvotix.freshdelivery.dao.response.messagecenter.MessageStatusResponse;
import com.dalvotix.freshdelivery.dao.response.messagecenter.MessageUnreadResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.messagecenter.MessageOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 消息中心：分页消息列表，点一条消息标为已读，标题显示未读条数
 */
public class MessageCenterActivity extends BaseAppActivity {

    private SmartRefreshLayout refreshLayout;
    private TextView tvEmpty;
    private MessageOrderAdapter adapter;
    /**
     * 适配器持有同一个列表，分页时在原列表上追加
     */
    private final List<MessageListResponse.ResultBean> messageList = new ArrayList<>();
    /**
     * Last page that returned a list. Load-more asks for curPage + 1, so this value must not move
     * ahead on a response that carried no list.
     */
    private int curPage = 1;
    /**
     * Also serves as the full-page threshold: a page with fewer items than this turns load-more
     * off.
     */
    private final int pageSize = 20;

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_message_center, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTopBar.setTitle("消息中心");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageOrderAdapter(this, messageList);
        // The position indexes messageList, the same list the adapter draws, so the message read
        // is the row that was tapped.
        adapter.setItemClickListener(position -> readMessage(messageList.get(position)));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1. Old rows are cleared only when that response
                // arrives, so the list stays visible while it loads.
                getMessageList(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMessageList(curPage + 1);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getMessageList(1);
        getUnreadCount();
    }

    private void getMessageList(int page) {
        MessageListRequest request = new MessageListRequest();
        request.setPageNumber(page);
        request.setPageSize(pageSize);
        // The boolean passed here is true only for page 1 requests (first load and refresh) and
        // false for load-more.
        RetrofitManager.doHttpRequest(this, page == 1, RetrofitManager.getRetrofitService(MessageService.class).getMessageList(request),
                new ResponseSubscriber<HttpResult<MessageListResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<MessageListResponse> response) {
                        MessageListResponse data = response.getResult();
                        List<MessageListResponse.ResultBean> list = data == null ? null : data.getResult();
                        // Page 1 replaces the list and later pages append. Example: a refresh
                        // returns 20 items, so the list holds those 20 and curPage is 1; load-more
                        // then asks for page 2 and adds its items after them.
                        if (page == 1) {
                            messageList.clear();
                        }
                        if (list != null) {
                            messageList.addAll(list);
                            // Updated only when the response carried a list, so a null result
                            // leaves the next load-more asking for the same page.
                            curPage = page;
                        }
                        // 不足一页说明没有更多了
                        refreshLayout.setEnableLoadMore(list != null && list.size() >= pageSize);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleteRequest() {
                        // Both finish calls are made whichever action started the request. The
                        // empty hint follows the list's current size.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        tvEmpty.setVisibility(messageList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        return false;
                    }
                });
    }

    /**
     * 标为已读，并通知首页、我的页面刷新未读红点
     */
    private void readMessage(MessageListResponse.ResultBean message) {
        MessageStatusRequest request = new MessageStatusRequest();
        request.setMsgId(message.getMsgId());
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(MessageService.class).getMessageStatus(request),
                new ResponseSubscriber<HttpResult<MessageStatusResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<MessageStatusResponse> response) {
                        // The title is updated by asking the server for the count again, not by
                        // subtracting one locally.
                        getUnreadCount();
                        // IndexFragment.unReadMsg subscribes to this tag and refreshes its dot.
                        // The posted object carries no data.
                        EventBus.getDefault().post(new Object(), "message_unread");
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        return false;
                    }
                });
    }

    private void getUnreadCount() {
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(MessageService.class).getMessageUnreadCount(),
                new ResponseSubscriber<HttpResult<MessageUnreadResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<MessageUnreadResponse> response) {
                        MessageUnreadResponse data = response.getResult();
                        // A missing result counts as zero, which shows the plain title. Example: a
                        // count of 3 gives "消息中心(3条未读)".
                        int count = data == null ? 0 : data.getCount();
                        mTopBar.setTitle(count > 0 ? "消息中心(" + count + "条未读)" : "消息中心");
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        return false;
                    }
                });
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }
}
