/*
 * Fetches in-app messages and announcements from the backend and publishes each outcome through
 * LiveData that screens observe. Each request method reads the tenant id from preferences and the
 * token from TokenUtils, enqueues an asynchronous request, and in its callback parses the JSON
 * body into a generic Result whose data type is fixed by a TypeToken. Success, a server message,
 * an HTTP error code or a network failure each becomes a value on that method's LiveData, except a
 * 401 code, which opens the token-expiry dialog and publishes nothing. addContext must run first,
 * since the preference lookup and every failure message use the stored context.
 */
package com.beltetec.cloud.viewModel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.data.model.Notice;
import com.beltetec.cloud.data.model.NoticeList;
import com.beltetec.cloud.data.model.NoticeUnread;
import com.beltetec.cloud.data.model.NotifyMessage;
import com.beltetec.cloud.data.model.NotifyMessageList;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.ComOperationView;
import com.beltetec.cloud.data.result.NoticesResult;
import com.beltetec.cloud.data.result.NotifyMessageResult;
import com.beltetec.cloud.data.result.UnreadCountResult;
import com.beltetec.cloud.data.result.UnreadNotifyMessageResult;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Holds one LiveData per kind of response and exposes each typed as LiveData, so observers get
 * results without being handed the setValue method.
 */
public class MessageViewModel extends ViewModel {
    /**
     * Gson keeps no per-call state and its instances are thread-safe, so one shared instance
     * serves every callback below.
     */
    private final static Gson GSON = new Gson();//用来解析通用结果数据
    /**
     * Null until addContext runs; after that it is read for the tenant-id preference, for string
     * resources in every failure branch and for the token-expiry dialog.
     */
    protected Context mContext;
    private MutableLiveData<NotifyMessageResult> notifyMessageResult = new MutableLiveData<>();
    private MutableLiveData<UnreadNotifyMessageResult> unreadNotifyMessageResult = new MutableLiveData<>();
    private MutableLiveData<NoticesResult> noticesResult = new MutableLiveData<>();
    private MutableLiveData<UnreadCountResult> unreadCountResult = new MutableLiveData<>();
    /**
     * Written by both updateNotifyMessageRead and updateNoticeRead, so an observer sees the latest
     * outcome of either call and cannot tell from the value alone which one produced it.
     */
    private MutableLiveData<ComOperationResult> comOperationResult = new MutableLiveData<>();
    /**
     * Carries the parsed Notice as an untyped payload inside ComOperationView, so observers cast
     * it back to Notice.
     */
    private MutableLiveData<ComOperationResult> noticeDetailResult=new MutableLiveData<>();//公告详情
    /**
     * Fed by getLastNotice for both values of its flag, whichever endpoint was queried.
     */
    private MutableLiveData<ComOperationResult> lastNoticeResult =new MutableLiveData<>();//获取在线提醒的最后一条公告信息
    /**
     * Carries a List<Notice> inside ComOperationView and is written only by getLastNoticesList.
     */
    private MutableLiveData<ComOperationResult> lastNoticeListResult =new MutableLiveData<>();//在线提醒的公告列表

    /**
     * Must be called before any request method; the context is kept until the next call replaces
     * it.
     */
    public void addContext(Context context) {
        mContext = context;
    }

    /**
     * Each getter returns the same field object on every call, so an observer attached once
     * receives every later result of its request.
     */
    public LiveData<NotifyMessageResult> getNotifyMessageResult() {
        return notifyMessageResult;
    }

    public LiveData<UnreadNotifyMessageResult> getUnreadNotifyMessageResult() {
        return unreadNotifyMessageResult;
    }

    public LiveData<NoticesResult> getNoticesResult() {
        return noticesResult;
    }

    public LiveData<UnreadCountResult> getUnreadCountResult() {
        return unreadCountResult;
    }

    public LiveData<ComOperationResult> getComOperationResult() {
        return comOperationResult;
    }

    public LiveData<ComOperationResult> getNoticeDetailResult() { return noticeDetailResult;}

    public LiveData<ComOperationResult> getLastNoticeResult() { return lastNoticeResult;}

    public LiveData<ComOperationResult> getLastNoticeListResult() { return lastNoticeListResult;}

    /**
     * 分页获取站内消息
     *
     * @param pageNo
     * @param pageSize
     */
    public void getNotifyMessages(Integer pageNo, Integer pageSize) {
        // Tenant id and token are read at call time, so a change between calls is picked up by the
        // next request.
        String tenantId=SpUtils.getString(mContext,"tenantId");
        String token=TokenUtils.getToken();
        try {
            // Builds a GET with page number and size as parameters plus tenant and token, then
            // enqueues it; the method returns at once and the outcome arrives only through
            // notifyMessageResult.
            BaseOkHttpClient.newBuilder()
                    .addParam("pageNo", pageNo)
                    .addParam("pageSize",pageSize)
                    .tenantId(tenantId)
                    .token(token)
                    .get()
                    .url("/system/notify-message/my-page")
                    .build()
                    .enqueue(new BaseCallBack() {
                        // The response comes in as an Object and is parsed from its toString, so
                        // it must render as the JSON body for parsing to work.
                        @Override
                        public void onSuccess(Object response) {
                            XLog.i("pot同步请求", "postSync:" + response);
                            // The TypeToken gives Gson the generic type of data, so it is built as
                            // a NotifyMessageList instead of a generic map, which is what makes
                            // the cast below hold; Result itself is used raw, hence the unchecked
                            // cast.
                            Result result = GSON.fromJson(response.toString(), new TypeToken<Result<NotifyMessageList>>() {
                            }.getType());
                            // isSucess picks the branch: success uses the NotifyMessageResult
                            // constructor that takes the page, failure the one that takes a
                            // message string.
                            if (result.isSucess()) {
                                NotifyMessageList notifyMessageList = (NotifyMessageList) result.getData();
                                // setValue is LiveData's main-thread setter, so this callback has
                                // to be delivered on the main thread.
                                notifyMessageResult.setValue(new NotifyMessageResult(notifyMessageList));
                            } else {
                                // A 401 code means the token was rejected: the expiry dialog is
                                // shown and notifyMessageResult is left as it was, so observers
                                // get no value for this request.
                                if(result.getCode().intValue()==401)
                                {
                                    CommonUtil.tokenExpireDialog(mContext);
                                }else{
                                    notifyMessageResult.setValue(new NotifyMessageResult(result.getMsg()));
                                }
                            }
                        }

                        // Called with a failing response code; the message is the request-fail
                        // string with the code appended, so code 500 yields that text followed
                        // directly by 500.
                        @Override
                        public void onError(int code) {
                            XLog.e("获取站内消息列表失败", "code:" + code);
                            notifyMessageResult.setValue(new NotifyMessageResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        // Transport failure with no response; observers get only the generic
                        // network-fail text, and the exception detail goes to the log.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            XLog.e("获取站内消息列表失败", "postSync:" + e);
                            notifyMessageResult.setValue(new NotifyMessageResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            // Reached only when building or enqueueing throws, on the caller's thread; publishes
            // the same network-fail text as onFailure so observers handle both cases alike.
            XLog.e("获取站内消息列表失败", "postSync:" + e);
            notifyMessageResult.setValue(new NotifyMessageResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * 获取未读站内消息
     *
     */
    public void getUnreadNotifyMessages() {
        String tenantId=SpUtils.getString(mContext,"tenantId");
        String token=TokenUtils.getToken();
        try {
            // Same flow as getNotifyMessages but without paging parameters; the endpoint answers
            // with a plain list instead of a page object.
            BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId)
                    .token(token)
                    .get()
                    .url("/system/notify-message/get-unread-list")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            XLog.i("pot同步请求", "postSync:" + response);
                            // Data is typed as List<NotifyMessage> so Gson builds NotifyMessage
                            // elements rather than maps, and the cast on the next line holds for
                            // each element.
                            Result result = GSON.fromJson(response.toString(), new TypeToken<Result<List<NotifyMessage>>>() {
                            }.getType());
                            // An empty list from the server is published like any other success.
                            if (result.isSucess()) {
                                List<NotifyMessage> notifyMessages = (List<NotifyMessage>) result.getData();
                                unreadNotifyMessageResult.setValue(new UnreadNotifyMessageResult(notifyMessages));
                            } else {
                                // As in the paged request, a 401 only shows the expiry dialog and
                                // publishes nothing.
                                if(result.getCode().intValue()==401)
                                {
                                    CommonUtil.tokenExpireDialog(mContext);
                                }else{
                                    unreadNotifyMessageResult.setValue(new UnreadNotifyMessageResult(result.getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            XLog.e("获取站内消息列表失败", "code:" + code);
                            unreadNotifyMessageResult.setValue(new UnreadNotifyMessageResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            XLog.e("获取站内消息列表失败", "postSync:" + e);
                            unreadNotifyMessageResult.setValue(new UnreadNotifyMessageResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            // Build or enqueue exceptions end in the same network-fail message as onFailure.
            XLog.e("获取站内消息列表失败", "postSync:" + e);
            unreadNotifyMessageResult.setValue(new UnreadNotifyMessageResult(mContext.getString(R.string.common_network_fail)));
        }
    }


    /**
     * 获取公告列表
     * @param pageNo
     * @param pageSize
     */
    public void getNotices(Integer pageNo, Integer pageSize) {
        String tenantId=SpUtils.getString(mContext,"tenantId");
        String token=TokenUtils.getToken();
        try {
            // Pages announcements rather than in-app messages, using the same parameters and
            // tenant and token headers as getNotifyMessages; results go to noticesResult.
            BaseOkHttpClient.newBuilder()
                    .addParam("pageNo",pageNo)
                    .addParam("pageSize",pageSize)
                    .tenantId(tenantId)
                    .token(token)
                    .get()
                    .url("/system/notice/my-page-app")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            XLog.i("pot同步请求postSync:" + response);
                            // Typed as NoticeList so the page is built as that class and the cast
                            // on success is valid.
                            Result result = GSON.fromJson(response.toString(), new TypeToken<Result<NoticeList>>() {
                            }.getType());
                            if (result.isSucess()) {
                                NoticeList noticeList = (NoticeList) result.getData();
                                noticesResult.setValue(new NoticesResult(noticeList));
                            } else {
                                if(result.getCode().intValue()==401)
                                {
                                    CommonUtil.tokenExpireDialog(mContext);
                                }else {
                                    // Non-401 failures carry the server's message text unchanged.
                                    noticesResult.setValue(new NoticesResult(result.getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            XLog.e("获取公告列表失败", "code:" + code);
                            noticesResult.setValue(new NoticesResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            XLog.e("获取公告列表失败", "postSync:" + e);
                            noticesResult.setValue(new NoticesResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            XLog.e("获取公告列表失败", "postSync:" + e);
            noticesResult.setValue(new NoticesResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * 获取公告详情
     *
     */
    public void getNoticeDetail(Integer id) {
        String tenantId=SpUtils.getString(mContext,"tenantId");
        String token=TokenUtils.getToken();
        try {
            // Fetches one announcement by the given id and publishes it on noticeDetailResult.
            BaseOkHttpClient.newBuilder()
                    .addParam("id", id)
                    .tenantId(tenantId)
                    .token(token)
                    .get()
                    .url("/system/notice/get")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            XLog.i("pot同步请求postSync:" + response);
                            Result result = GSON.fromJson(response.toString(), new TypeToken<Result<Notice>>() {
                            }.getType());
                            if (result.isSucess()) {
                                // The Notice is not unwrapped here: ComOperationView receives the
                                // Object from getData, so observers of noticeDetailResult cast it
                                // back to Notice.
                                noticeDetailResult.setValue(new ComOperationResult(new ComOperationView(result.getData())));
                            } else {
                                if(result.getCode().intValue()==401)
                                {
                                    CommonUtil.tokenExpireDialog(mContext);
                                }else{
                                    noticeDetailResult.setValue(new ComOperationResult(result.getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            XLog.e("获取公告详情失败", "code:" + code);
                            noticeDetailResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            XLog.e("获取公告详情失败", "postSync:" + e);
                            noticeDetailResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            XLog.e("获取公告详情失败", "postSync:" + e);
            noticeDetailResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * 将全部站内信标记为已读
     *
     */
    public void updateNotifyMessageRead() {
        String tenantId=SpUtils.getString(mContext,"tenantId");
        String token=TokenUtils.getToken();
        try {
            // PUT with no parameters marks every in-app message as read on the server.
            BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId)
                    .token(token)
                    .put()
                    .url("/system/notify-message/update-all-read")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            Log.i("pot同步请求", "postSync:" + response);
                            // The Boolean data is parsed but never read: only isSucess decides the
                            // outcome, and success publishes the localized operation-success text.
                            Result result = GSON.fromJson(response.toString(), new TypeToken<Result<Boolean>>() {
                            }.getType());
                            if (result.isSucess()) {
                                comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_option_success))));
                            } else {
                                if(result.getCode().intValue()==401)
                                {
                                    CommonUtil.tokenExpireDialog(mContext);
                                }else{
                                    // Failures land on the same comOperationResult that
                                    // updateNoticeRead uses.
                                    comOperationResult.setValue(new ComOperationResult(result.getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("操作失败", "code:" + code);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("操作失败", "postSync:" + e);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("操作失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * 修改公告状态
     */
    public void updateNoticeRead(Integer id) {
        String tenantId=SpUtils.getString(mContext,"tenantId");
        String token=TokenUtils.getToken();
        try {
            // PUT with the notice id marks a single announcement as read; its outcome shares
            // comOperationResult with updateNotifyMessageRead.
            BaseOkHttpClient.newBuilder()
                    .addParam("id", id)
                    .tenantId(tenantId)
                    .token(token)
                    .put()
                    .url("/system/notice/update-read")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            Log.i("pot同步请求", "postSync:" + response);
                            Result result = GSON.fromJson(response.toString(), new TypeToken<Result<Boolean>>() {
                            }.getType());
                            // As in the mark-all call, success publishes the operation-success
                            // text, not the returned Boolean.
                            if (result.isSucess()) {
                                comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_option_success))));
                            } else {
                                if(result.getCode().intValue()==401)
                                {
                                    CommonUtil.tokenExpireDialog(mContext);
                                }else{
                                    comOperationResult.setValue(new ComOperationResult(result.getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("操作失败", "code:" + code);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("操作失败", "postSync:" + e);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("操作失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * 获取未读公告数量
     *
     */
    public void getNoticeUnreadCount() {
        String tenantId=SpUtils.getString(mContext,"tenantId");
        String token=TokenUtils.getToken();
        try {
            // GET for the unread announcement count, published on unreadCountResult.
            BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId)
                    .token(token)
                    .get()
                    .url("/system/notice/get-unread-count")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            XLog.i("pot同步请求", "postSync:" + response);
                            // Typed as NoticeUnread, so the cast on success holds.
                            Result result = GSON.fromJson(response.toString(), new TypeToken<Result<NoticeUnread>>() {
                            }.getType());
                            // Success wraps the parsed NoticeUnread, while failures use the String
                            // constructor, the same two-constructor pattern as the other result
                            // types.
                            if (result.isSucess()) {
                                NoticeUnread notifyMessageUnread = (NoticeUnread) result.getData();
                                unreadCountResult.setValue(new UnreadCountResult(notifyMessageUnread));
                            } else {
                                if(result.getCode().intValue()==401)
                                {
                                    CommonUtil.tokenExpireDialog(mContext);
                                }else{
                                    unreadCountResult.setValue(new UnreadCountResult(result.getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            XLog.e("获取站内消息未读数量失败", "code:" + code);
                            unreadCountResult.setValue(new UnreadCountResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            XLog.e("获取站内消息未读数量失败", "postSync:" + e);
                            unreadCountResult.setValue(new UnreadCountResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            XLog.e("获取站内消息未读数量失败", "postSync:" + e);
            unreadCountResult.setValue(new UnreadCountResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /***
     * 获取最后一条公告，isUnread为true时取最后一条未读的弹窗公告
     *
     */
    public void getLastNotice(boolean isUnread) {
        String tenantId=SpUtils.getString(mContext,"tenantId");
        String token=TokenUtils.getToken();
        try {
            // Endpoint chosen by the flag: false reads the latest announcement, true the latest
            // unread dialog announcement; both publish to lastNoticeResult, so observers cannot
            // tell which query answered.
            String url="/system/notice/last-notice";
            if(isUnread){
                url="/system/notice/last-unread-dialog-notice";
            }
            BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId)
                    .token(token)
                    .get()
                    .url(url)
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            XLog.i("pot同步请求postSync:" + response);
                            Result result = GSON.fromJson(response.toString(), new TypeToken<Result<Notice>>() {
                            }.getType());
                            if (result.isSucess()) {
                                // As in getNoticeDetail, the Notice reaches observers as an
                                // untyped payload inside ComOperationView.
                                lastNoticeResult.setValue(new ComOperationResult(new ComOperationView(result.getData())));
                            } else {
                                if(result.getCode().intValue()==401)
                                {
                                    CommonUtil.tokenExpireDialog(mContext);
                                }else{
                                    lastNoticeResult.setValue(new ComOperationResult(result.getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            XLog.e("获取公告详情失败", "code:" + code);
                            lastNoticeResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            XLog.e("获取公告详情失败", "postSync:" + e);
                            lastNoticeResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            XLog.e("获取公告详情失败", "postSync:" + e);
            lastNoticeResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /***
     * 获取未读的弹窗公告列表
     *
     */
    public void getLastNoticesList() {
        String tenantId=SpUtils.getString(mContext,"tenantId");
        String token=TokenUtils.getToken();
        try {
            // Fixed endpoint for all unread dialog announcements, unlike the single one returned
            // by getLastNotice(true).
            String url="/system/notice/unread-dialog-notice-list";
            BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId)
                    .token(token)
                    .get()
                    .url(url)
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            XLog.i("pot同步请求postSync:" + response);
                            // Typed as List<Notice> so the elements are Notice objects; the list
                            // is then wrapped in ComOperationView for lastNoticeListResult.
                            Result result = GSON.fromJson(response.toString(), new TypeToken<Result<List<Notice>>>() {
                            }.getType());
                            if (result.isSucess()) {
                                List<Notice> notices=(List<Notice>)result.getData();
                                lastNoticeListResult.setValue(new ComOperationResult(new ComOperationView(notices)));
                            } else {
                                // A 401 shows the expiry dialog and leaves lastNoticeListResult
                                // unchanged, as in every other request here.
                                if(result.getCode().intValue()==401)
                                {
                                    CommonUtil.tokenExpireDialog(mContext);
                                }else{
                                    lastNoticeListResult.setValue(new ComOperationResult(result.getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            XLog.e("获取公告列表失败", "code:" + code);
                            lastNoticeListResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            XLog.e("获取公告列表失败", "postSync:" + e);
                            lastNoticeListResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            // Build or enqueue exceptions end in the same network-fail message as onFailure.
            XLog.e("获取公告列表失败", "postSync:" + e);
            lastNoticeListResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }
}
