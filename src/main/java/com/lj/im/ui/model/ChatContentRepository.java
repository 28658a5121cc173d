/*
 * Backs the chat screen for one contact. It loads the contact and pages of message history from
 * the local database, applies send receipts and marks messages as failed when they stay in sending
 * for more than two minutes. It also decides which messages show a time header and keeps the list
 * of expression packages in step with the server. Most work runs as RxJava chains that do
 * database, file or network work off the main thread and report on the Android main thread through
 * the Callback given to the constructor. Calls share the in-memory message list, the current
 * contact, the page counter, the unread count and the timeout map. queryLocalClientWxInfo must
 * finish before any method that reads the contact, and sending and receiving are passed to a
 * ChatContentSender and a ChatContentReceiver that use this object as their store.
 */
package com.lj.im.ui.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lj.business.zhongkong.dto.clientBean.EmojiPackageInfo;
import com.lj.business.zhongkong.dto.clientBean.EmojiPackageParent;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.dto.friends.SyncWxInfoResponse;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.R;
import com.lj.im.api.ChatApi;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.greendao.manager.ChatContentDaoManager;
import com.lj.im.greendao.manager.ChatSessionDaoManager;
import com.lj.im.greendao.manager.ExpressionDaoManager;
import com.lj.im.greendao.manager.ExpressionPackageDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentState;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ChatImagePreviewEntity;
import com.lj.im.ui.entity.ChatMsgStatusEntity;
import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.entity.ResponseMsgBodyContent;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.im.ui.manager.ChatContentManager;
import com.lj.im.ui.manager.ChatMessageManager;
import com.lj.im.ui.utils.ChatImageDownloader;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.ContactNameUtils;
import com.lj.im.ui.utils.FileUtils;
import com.lj.im.ui.utils.TimeFormatUtils;
import com.lj.im.ui.utils.compressor.CompressorNameUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;

public class ChatContentRepository implements ChatContentModel, ChatContentStore {

  private static final String TAG = "ChatContentRepository";

  /**
   * Code of the built-in emoji package entry, made from a layout resource id. addEmojiEntity puts
   * it in the package list before any database or server package, and the integrity check skips it
   * by this code.
   */
  private static final String EMOJI_CODE = String.valueOf(R.layout.fragment_emoji);

  /**
   * Page size for history queries. A page that returns exactly this many rows sets hasMore, so 20
   * rows gives true and 13 rows gives false.
   */
  private static final int MAX_CHAT_MESSAGE_COUNT = 20;
  /**
   * Five minutes, or 300000 ms. A message shows a time header only when its createTime is more
   * than this after the previous message. A 4-minute gap gives no header and a 6-minute gap gives
   * one.
   */
  private static final long MIN_SHOW_CHAT_CONTENT_CREATE_INTERVAL = 5 * 60 * 1000;//毫秒
  /**
   * Two minutes, or 120000 ms. A SENDING message whose createTime is older than this is marked
   * FAIL, both by the periodic checker and after history loads.
   */
  private static final long MAX_SENDING_FAIL_TIME = 2 * 60 * 1000; //毫秒,用来判断发送消息是否已超时
  /**
   * Used as the page index for queryChatContentHistory and incremented once per query, even when
   * the page is empty. loadAllUnCheckChatList advances it by the number of pages it loads in one
   * go, and resetChat sets it back to 0.
   */
  private int pageCount;//已加载同步聊天记录消息列表的次数
  /**
   * Handle of the periodic timeout checker started in the constructor. onUiUnready disposes it.
   */
  private Disposable mTimeOutDisposable;
  /**
   * Count of unchecked messages found on the first history load. onLocalChatHistoryUiComplete and
   * loadAllUnCheckChatList read it, and the latter sets it to 0 once those messages are loaded.
   */
  private int unCheckSize;
  /**
   * Whether older history may still exist. It is set from page fullness in queryLocalChatHistory
   * and from the database row count in loadAllUnCheckChatList.
   */
  private boolean hasMore;

  private ChatContentModel.Callback mCallback;
  /**
   * Messages of the open chat, with new messages appended at the end. Positions passed to the
   * callback index into this list. A first history load replaces the reference with the queried
   * page, so code that holds the old list no longer sees it.
   */
  private List<ChatContentEntity> mContentEntityList;
  private ChatContentReceiver mReceiver;
  private ChatContentSender mSender;
  /**
   * Packages offered to the user: the emoji entry plus valid packages from the database or the
   * server, re-sorted after each server merge.
   */
  private List<ExpressionPackageEntity> mExpressionPackageList;
  /**
   * Contact of the open chat. It stays null until queryLocalClientWxInfo succeeds and is null
   * again after resetChat. Many methods dereference it without a check, so they require a loaded
   * contact.
   */
  private WxContactInfo mWxContactInfo;
  /**
   * Messages waiting for a send receipt, keyed by msgID and filled through getTimeOutMap. An entry
   * leaves when a receipt arrives in sendChatContentCallback or when the timer fails it.
   */
  private Map<String, ChatContentEntity> mTimeOutEntityMap;
  /**
   * Set by unCheckChatContentReset to the last row of the unchecked query. It is handed to the UI
   * once history timestamps are computed.
   */
  private ChatContentEntity mFirstUnCheckEntity;

  /**
   * The receiver and sender share the UI callback and get this object as their store. The timeout
   * timer starts here, so every new instance polls at once.
   */
  public ChatContentRepository(Callback cb) {
    mCallback = cb;
    mContentEntityList = new ArrayList<>();
    mReceiver = new ChatContentReceiver(cb, this);
    mSender = new ChatContentSender(cb, this);
    mExpressionPackageList = new ArrayList<>();
    addEmojiEntity();
    mTimeOutEntityMap = new HashMap<>();
    timeOutTimer();
  }

  /**
   * Clears the package list down to the emoji entry alone. requestLjExpression later treats a list
   * size of exactly 1 as "no local package loaded".
   */
  private void addEmojiEntity() {
    mExpressionPackageList.clear();
    ExpressionPackageEntity emojiEntity = new ExpressionPackageEntity();
    emojiEntity.setCode(EMOJI_CODE);
    mExpressionPackageList.add(emojiEntity);
  }

  /**
   * Returns the live map, not a copy, so entries added by callers are seen by the timer.
   */
  @Override
  public Map<String, ChatContentEntity> getTimeOutMap() {
    return mTimeOutEntityMap;
  }

  /**
   * Returns the current list reference, which queryLocalChatHistory replaces on a first load.
   */
  @Override
  public List<ChatContentEntity> getChatContentList() {
    return mContentEntityList;
  }

  /**
   * The first tick comes after 10 s and later ticks every 30 s. Ticks are dropped while the map is
   * empty. Otherwise each entry of a snapshot is checked against MAX_SENDING_FAIL_TIME, failed
   * entries are saved, and the main thread takes them out of the map and refreshes their rows.
   */
  private void timeOutTimer() {
    mTimeOutDisposable =
        Observable.interval(10L, 30L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<Long>() {
              @Override
              public boolean test(Long aLong) throws Exception {
                return mTimeOutEntityMap.size() > 0;
              }
            })
            .flatMap(new Function<Long, ObservableSource<Map.Entry<String, ChatContentEntity>>>() {
              @Override
              public ObservableSource<Map.Entry<String, ChatContentEntity>> apply(Long aLong)
                  throws Exception {
                // Iterates a copy of the map so removals by changeTimeOutMap or a receipt on the
                // main thread cannot change the collection while it is being walked.
                return Observable.fromIterable(new HashMap<>(mTimeOutEntityMap).entrySet());
              }
            })
            .observeOn(Schedulers.io())
            .map(new Function<Map.Entry<String, ChatContentEntity>, ChatContentEntity>() {
              @Override
              public ChatContentEntity apply(Map.Entry<String, ChatContentEntity> entry)
                  throws Exception {
                return entry.getValue();
              }
            })
            .filter(new Predicate<ChatContentEntity>() {
              @Override
              public boolean test(ChatContentEntity entity) throws Exception {
                // Worked case: createTime 1,000,000 and now 1,130,000 give 130,000, which is more
                // than 120,000, so the message has timed out. At now 1,100,000 the gap is 100,000
                // and the message is kept for a later tick.
                boolean isTimeOut = System.currentTimeMillis() - entity.getCreateTime()
                    > MAX_SENDING_FAIL_TIME;
                Logger.i(TAG, "超时检查器正在检查超时信息，该消息是否超时" + isTimeOut);
                return isTimeOut;
              }
            })
            .map(new Function<ChatContentEntity, ChatContentEntity>() {
              @Override
              public ChatContentEntity apply(ChatContentEntity entity) throws Exception {
                Logger.i(TAG, "发现已超时的信息：" + entity.getMsgID());
                // The FAIL state is saved to the database before the main-thread step, so the row
                // shows the saved state when it is refreshed.
                entity.setChatContentState(ChatContentState.FAIL);
                ChatContentDaoManager.updateData(entity);
                return entity;
              }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ChatContentEntity>() {
              @Override
              public void accept(ChatContentEntity entity) throws Exception {
                changeTimeOutMap(entity);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
              }
            });
  }

  /**
   * Removes the message from the timeout map and refreshes its row. A message no longer in the
   * list gives index -1 and leaves the map with no UI update.
   */
  private synchronized void changeTimeOutMap(ChatContentEntity entity) {
    mTimeOutEntityMap.remove(entity.getMsgID());
    int index = mContentEntityList.indexOf(entity);
    Logger.i(TAG, "更新超时列表位置：" + index + "------状态:"+entity.getChatContentState());
    if (index >= 0) {
      mCallback.updateChatContentList(index);
    }
  }

  /**
   * 查询本地客户微信信息详情
   *
   * @param noWx 微信号
   */
  @Override
  public void queryLocalClientWxInfo(final String noWx) {
    // Without a logged-in member id, nothing is queried and no callback fires.
    final String memberNoGm = ImUiManager.getUserInfo().getMemberNoGuid();
    Logger.i(TAG, "queryLocalClientWxInfo memberNoGm：" + memberNoGm);
    if (TextUtils.isEmpty(memberNoGm)) {
      Logger.i(TAG, "无法查询历史记录，memberNoGm：" + memberNoGm);
      return;
    }
    Observable.just(noWx)
        .map(new Function<String, WxContactInfo>() {
          @Override
          public WxContactInfo apply(String noWx) throws Exception {
            // In RxJava 2 a null from map is signalled as an error, so a contact missing from the
            // database ends in onClientWxInfoNoExist through the error consumer.
            return ChatContactDaoManager.queryWxContactInfo(noWx);
          }
        })
        .filter(new Predicate<WxContactInfo>() {
          @Override
          public boolean test(WxContactInfo wxContactInfo) throws Exception {
            return wxContactInfo != null;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<WxContactInfo>() {
          @Override
          public void accept(WxContactInfo wxContactInfo) throws Exception {
            Logger.i(TAG, "查询客户数据完成:" + wxContactInfo.getMemberName());
            // The sender gets the contact first, so messages sent afterwards address it. The
            // contact is then cached for getWxContactInfo and the other methods before the UI
            // hears of it.
            mSender.setWxContactInfo(wxContactInfo);
            mWxContactInfo = wxContactInfo;
            mCallback.onQueryCompletedClientWxInfo(wxContactInfo);
            String nameShow = ContactNameUtils.getDisplayName(wxContactInfo);
            mCallback.onClientName(nameShow);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            Logger.i(TAG, "查询客户数据错误");
            mCallback.onClientWxInfoNoExist();
          }
        });
  }

  @Override
  public WxContactInfo getWxContactInfo(String noWx) {
    // Returns the cached contact only when its number matches noWx, ignoring case. Any other
    // number, or no loaded contact, gives null.
    if (mWxContactInfo != null && mWxContactInfo.getNoWx().equalsIgnoreCase(noWx)) {
      return mWxContactInfo;
    }
    return null;
  }

  @Override
  public void queryLocalChatHistory(final boolean isLoadMore, final Context context) {
    // Needs a loaded contact, because the io step reads mWxContactInfo for the number and the
    // member number. On a first load the page replaces the in-memory list and unchecked messages
    // are counted. On a load-more the page is only handed to the callback.
    Observable.just(ImUiManager.getUserInfo().getMemberNoGuid())
        .map(new Function<String, List<ChatContentEntity>>() {
          @Override
          public List<ChatContentEntity> apply(String memberNoGm) throws Exception {
            List<ChatContentEntity> list = ChatContentDaoManager
                .queryChatContentHistory(MAX_CHAT_MESSAGE_COUNT, pageCount,
                    mWxContactInfo.getNoWx(), memberNoGm);
            // Counted before the page is checked, so an empty page still moves the index on.
            pageCount++;
            // A full page is taken to mean that older rows may remain. An exact multiple of 20
            // therefore gives one more query that returns an empty page.
            hasMore = list.size() == MAX_CHAT_MESSAGE_COUNT;
            if (list.size() > 0) {
              if (!isLoadMore) {
                mContentEntityList = list;
                // Runs only on a first load, because the unread count concerns the newest page.
                unCheckSize = unCheckChatContentReset(list);
              }
              // The oldest message of every page always shows a header. Later messages get theirs
              // from the pairwise pass after resources are filled.
              setFirstMessageTimeStamp(list); //设置第一条消息时间戳
              ChatSessionDaoManager
                  .resetSessionCount(memberNoGm, mWxContactInfo.getMemberNo()); //重置消息未读状态
            }
            return list;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<ChatContentEntity>>() {
          @Override
          public void accept(List<ChatContentEntity> list) throws Exception {
            Logger.i(TAG,
                "第" + pageCount + "次查询到的聊天历史数据大小: " + list.size());
            if (list.size() > 0) {
              // A non-empty page goes through the resource filler first, and its observer then
              // starts the timestamp pass.
              ChatUtils.fillDownloadedInfoList(list, context, getCheckResourceInfoObserver(list));
            } else if (mContentEntityList.size() == 0) {
              mCallback.onQueryChatHistoryCompleted(mContentEntityList, false, mWxContactInfo);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            // On error the current list is reported with hasMore false.
            mCallback.onQueryChatHistoryError(mContentEntityList, false, mWxContactInfo);
          }
        });
  }

  /**
   * onError and onComplete both go on to the timestamp pass, so a failure while filling download
   * info still delivers the history.
   */
  private Observer<ChatContentEntity> getCheckResourceInfoObserver(final List<ChatContentEntity> list) {
    return new Observer<ChatContentEntity>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(ChatContentEntity entity) {
        logResource(entity);
      }

      private void logResource(ChatContentEntity entity) {
        Logger.d(TAG, "onNext 已下载的资源已设置属性：" + entity.toString());
      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        setChatHistoryTimeStamp(list, getCompareCreateTimeObserver(list));
      }

      @Override
      public void onComplete() {
        setChatHistoryTimeStamp(list, getCompareCreateTimeObserver(list));
        Logger.i(TAG, "onComplete已下载的资源已设置属性");
      }
    };
  }

  /**
   * 将最新的未查看的消息拿出
   */
  private int unCheckChatContentReset(List<ChatContentEntity> list) {
    // Queries the database only when the newest message of the page is unchecked, and otherwise
    // returns 0. The caller passes a non-empty list, which list.get(list.size() - 1) requires.
    int unCheckSize = 0;
    if (list.get(list.size() - 1).isUnCheck()) { //最后一条判断
      List<ChatContentEntity> initUnCheckList = ChatContentDaoManager
          .queryUnCheckChatContentList(mWxContactInfo.getNoWx());
      if ((unCheckSize = initUnCheckList.size()) > 0) {
        // The last row of the unchecked query becomes the first unchecked entity. Every row's flag
        // is then cleared in memory and in the database, so the same messages are not counted on
        // the next open.
        mFirstUnCheckEntity = initUnCheckList.get(unCheckSize - 1);
        for (ChatContentEntity entity : initUnCheckList) {
          entity.setUnCheck(false); //重置未查看消息
        }
        ChatContentDaoManager.resetUnCheckChatContent(initUnCheckList);
      }
    }
    Log.d(TAG, "有：" + unCheckSize + "条未查看消息");
    return unCheckSize;
  }

  /**
   * Reduce feeds the value returned by contrastCreateTime, which is the current item, back in as
   * the previous item, so each message is compared with the one before it. For A, B, C the calls
   * are (A, B) returning B, then (B, C). An empty list completes with no value. A one-item list
   * succeeds without calling the function, so that item keeps the header set earlier.
   */
  private void setChatHistoryTimeStamp(final List<ChatContentEntity> list,
      MaybeObserver<ChatContentEntity> observer) {
    Observable.fromIterable(list).reduce(new BiFunction<ChatContentEntity, ChatContentEntity, ChatContentEntity>() {
      @Override
      public ChatContentEntity apply(ChatContentEntity entity,
          ChatContentEntity entity2) throws Exception {
        return contrastCreateTime(entity, entity2);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * Builds the observer that ends a history load once timestamps are computed.
   */
  private MaybeObserver<ChatContentEntity> getCompareCreateTimeObserver(
      final List<ChatContentEntity> list) {
    return new MaybeObserver<ChatContentEntity>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onSuccess(ChatContentEntity entity) {
        handleResult(entity);
      }

      // Order matters: history reaches the UI first, then the first unchecked entity, and then
      // SENDING messages in the page are checked for timeouts.
      private void handleResult(ChatContentEntity entity) {
        Logger.i(TAG, "onSuccess查询聊天数据对比输出");
        mCallback.onQueryChatHistoryCompleted(list, hasMore, mWxContactInfo);
        mCallback.onBackFirstUnCheckEntity(mFirstUnCheckEntity);
        checkSendingStateOverTime(list);
      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        Logger.i(TAG, "onError查询聊天数据错误");
        mCallback.onQueryChatHistoryError(list, hasMore, mWxContactInfo);
      }

      // Reached only when reduce had no items, which is an empty list, so that case still reports
      // completion.
      @Override
      public void onComplete() {
        Logger.i(TAG, "onComplete查询聊天数据完成");
        if (list.size() == 0) {
          mCallback.onQueryChatHistoryCompleted(list, hasMore, mWxContactInfo);
        }
      }
    };
  }

  /**
   * 检查本地聊天数据是否发送超时，把发送超时的设置为失败状态，后续界面显示失败状态
   *
   * @param mContentEntityList 本地聊天数据
   */
  private void checkSendingStateOverTime(List<ChatContentEntity> mContentEntityList) {
    // Each message that flips from SENDING to FAIL is saved and triggers a full list refresh. When
    // none flip, nothing is refreshed. The parameter name shadows the field, and the page passed
    // in is what gets checked.
    Observable.fromIterable(mContentEntityList)
        .filter(new Predicate<ChatContentEntity>() {
          @Override
          public boolean test(ChatContentEntity entity) throws Exception {
            return entity.getChatContentState() == ChatContentState.SENDING;
          }
        })
        .filter(new Predicate<ChatContentEntity>() {
          @Override
          public boolean test(ChatContentEntity entity) throws Exception {
            return System.currentTimeMillis() - entity.getCreateTime() > MAX_SENDING_FAIL_TIME;
          }
        })
        .map(new Function<ChatContentEntity, ChatContentEntity>() {
          @Override
          public ChatContentEntity apply(ChatContentEntity entity) throws Exception {
            Logger.i(TAG, "有正在发送的聊天信息超时：" + entity.getMsgID());
            entity.setChatContentState(ChatContentState.FAIL);
            ChatContentDaoManager.updateData(entity);
            return entity;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ChatContentEntity>() {
          @Override
          public void accept(ChatContentEntity entity) throws Exception {
            mCallback.refreshChatContentUpdateList();
            Logger.i(TAG, "完成超时的消息验证:" + entity.getContent());
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            Logger.i(TAG, "超时验证失败");
          }
        });
  }

  @Override
  public void sendTextContent(final String content) {
    Logger.d(TAG,
        "sendTextContent      :" + mContentEntityList.size() + "       hashCode:" + mContentEntityList
            .hashCode());
    mSender.sendTextMsg(content);
  }

  @Override
  public void sendCardContent(String content) {
    mSender.sendCardMsg(content);
  }

  @Override
  public void sendPublicCard(PublicCardEntity entity) {
    mSender.sendPublicCardMsg(entity);
  }

  @Override
  public void sendTinyApp(TinyAppEntity entity) {
    mSender.sendTinyAppMsg(entity);
  }

  @Override
  public void sendFile(String filePath) {
    mSender.sendFile(filePath);
  }

  @Override
  public void syncWxInfoRequest(String memberNo, String noWx, String memberName,
      long wxCreateTime) {
    NettyManager.getInstance()
        .syncWxInfo(memberNo, noWx, memberName, wxCreateTime);
  }

  /**
   * 中控发送请求后回调
   *
   * @param statusEntity 中控回执状态
   */
  @Override
  public void sendChatContentCallback(final ChatMsgStatusEntity statusEntity) {
    // One result code sets WARNING. Three other codes set FAIL and call onZhongKongUnLogin with
    // the server message. Any other code, or an empty code, calls onZhongKongIsLogin. A null body
    // leaves the status as delivered.
    ResponseMsgBodyContent msgBodyContent = statusEntity.getMsgContent();
    if (msgBodyContent != null) {
      String code = msgBodyContent.getCode();
      if (!TextUtils.isEmpty(code)) {
        if (code.equalsIgnoreCase("102010")) {
          statusEntity.setMsgStatus(ChatContentState.WARNING);
        } else if (code.equalsIgnoreCase("102001")) {
          mCallback.onZhongKongUnLogin(msgBodyContent.getMessage());
          statusEntity.setMsgStatus(ChatContentState.FAIL);
          Logger.i(TAG, "中控未登录");
        } else if (code.equalsIgnoreCase("200041")) {
          mCallback.onZhongKongUnLogin(msgBodyContent.getMessage());
          statusEntity.setMsgStatus(ChatContentState.FAIL);
          Logger.i(TAG, "客户不存在");
        } else if (code.equalsIgnoreCase("102011")) {
          mCallback.onZhongKongUnLogin(msgBodyContent.getMessage());
          statusEntity.setMsgStatus(ChatContentState.FAIL);
          Logger.i(TAG, "消息接收失败");
        } else {
          mCallback.onZhongKongIsLogin(); //码值不是以上都认为中控在线
        }
      } else {
        mCallback.onZhongKongIsLogin(); //发送成功默认中控在线
      }
    }

    // Taken out of the timeout map before the state is applied, so the timer cannot later mark a
    // message as failed after its receipt arrived.
    if (mTimeOutEntityMap.containsKey(statusEntity.getMsgid())) { //中控有回调信息，则不存在超时，移除超时检查集合
      mTimeOutEntityMap.remove(statusEntity.getMsgid());
    }

    Logger.i(TAG, "接收到已发送的信息回调的状态:" + statusEntity.toString());
    // Finds the first message in the current list with the receipt's msgID, ignoring case. With no
    // match the chain completes and nothing is refreshed.
    Observable.fromIterable(mContentEntityList)
        .filter(new Predicate<ChatContentEntity>() {
          @Override
          public boolean test(ChatContentEntity entity) throws Exception {
            return entity.getMsgID().equalsIgnoreCase(statusEntity.getMsgid());
          }
        })
        .take(1L)
        .map(new Function<ChatContentEntity, ChatContentEntity>() {
          @Override
          public ChatContentEntity apply(ChatContentEntity entity) throws Exception {
            // FAIL and WARNING always overwrite the stored state. SUCCESS applies only to a
            // message still in SENDING, so a message the timer already failed stays FAIL. Other
            // statuses change nothing.
            switch (statusEntity.getMsgStatus()) {
              case FAIL:
              case WARNING:
                entity.setChatContentState(statusEntity.getMsgStatus());
                ChatContentDaoManager.updateData(entity);
                break;
              case SUCCESS:
                if (entity.getChatContentState() == ChatContentState.SENDING) {
                  entity.setChatContentState(statusEntity.getMsgStatus());
                  ChatContentDaoManager.updateData(entity);
                }
                break;
            }
            Logger.i(TAG, "接收到已发送的信息回调成功更新数据库:" + entity.getMsgID()
                + "      消息状态：" + entity.getChatContentState());
            return entity;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ChatContentEntity>() {
          @Override
          public void accept(ChatContentEntity entity) throws Exception {
            Logger.i(TAG, "接收到已发送的信息回调成功:" + entity.getMsgID()
                + "   消息状态：" + entity.getChatContentState());
            // Refreshes only when the message belongs to the open contact. An error still
            // refreshes, so the list is redrawn either way.
            if (entity.getNoWx().equals(mWxContactInfo.getNoWx())) {
              mCallback.refreshChatContentUpdateList();
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            Logger.i(TAG, "接收到已发送的信息回调的状态时出错");
            mCallback.refreshChatContentUpdateList();
          }
        });
  }

  /**
   * 检查如果两次消息间隔在MIN_SHOW_CHAT_CONTENT_CREATE_INTERVAL毫秒之内，则不显示时间
   *
   * @param entityList 本地聊天记录集合
   */
  @Override
  public void checkSendingTimestamp(List<ChatContentEntity> entityList) {
    Logger.d(TAG, "----------checkSendingTimestamp   hashcode:" + getChatContentList().hashCode()
        + "     size:" + getChatContentList().size());
    // Compares only the last two messages, so just the newest message gets its header decided. For
    // example, a message appended 6 minutes after the previous one gets a header. A single message
    // always gets a header, and an empty list does nothing.
    int size = entityList.size();
    if (size > 1) {
      Observable.fromIterable(entityList)
          .takeLast(2)
          .reduce(new BiFunction<ChatContentEntity, ChatContentEntity, ChatContentEntity>() {
            @Override
            public ChatContentEntity apply(ChatContentEntity entity,
                ChatContentEntity entity2) throws Exception {
              return contrastCreateTime(entity, entity2);
            }
          }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(getSendingTimeStampObserver());
    } else if (size == 1) {
      // 整个列表作为单个数据发出
      Observable.<List<ChatContentEntity>>just(entityList)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<List<ChatContentEntity>>() {
            @Override
            public void accept(List<ChatContentEntity> list) throws Exception {
              setFirstMessageTimeStamp(list);
              mCallback.refreshChatContentUpdateList();
            }
          });
    }
  }

  /**
   * Success and error both refresh the list. With two items reduce always has a value, so
   * onComplete does no work.
   */
  private MaybeObserver<ChatContentEntity> getSendingTimeStampObserver() {
    return new MaybeObserver<ChatContentEntity>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onSuccess(ChatContentEntity entity) {
        handleSuccess(entity);
      }

      private void handleSuccess(ChatContentEntity entity) {
        Logger.i(TAG, "对比时间戳onSuccess:" + mContentEntityList.hashCode());
        mCallback.refreshChatContentUpdateList();
      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        Logger.i(TAG, "对比时间戳onError");
        mCallback.refreshChatContentUpdateList();
      }

      @Override
      public void onComplete() {
        Logger.i(TAG, "对比时间戳onComplete");
      }
    };
  }

  /**
   * Neighbours are read before the row is removed, so they are the messages that become adjacent.
   * For [A, B, C], deleting index 1 compares A with C and recomputes C's header. Deleting index 0
   * makes B the first message, which always shows a header. Deleting the last row changes no
   * header. The position must be within the list.
   */
  private void checkDelResetListTimestamp(final int position, final List<ChatContentEntity> list) {
    boolean prevIndex = position - 1 < list.size() && position - 1 >= 0;
    boolean nextIndex = position + 1 < list.size();
    ChatContentEntity prevEntity = prevIndex ? list.get(position - 1) : null;
    ChatContentEntity nextEntity = nextIndex ? list.get(position + 1) : null;
    list.remove(position);
    if (prevEntity != null && nextEntity != null) {
      Observable.fromArray(new ChatContentEntity[]{prevEntity, nextEntity})
          .takeLast(2)
          .reduce(new BiFunction<ChatContentEntity, ChatContentEntity, ChatContentEntity>() {
            @Override
            public ChatContentEntity apply(ChatContentEntity chatContentEntity1,
                ChatContentEntity chatContentEntity2) throws Exception {
              Logger.i(TAG,
                  "对比:-----" + chatContentEntity1.getContent() + "-----" + chatContentEntity2
                      .getContent() + "------的时间戳");
              return contrastCreateTime(chatContentEntity1, chatContentEntity2);
            }
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(getDelItemTimeStampObserver(position));
    } else if (nextEntity != null) {
      setMessageTimeStamp(nextEntity);
      mCallback.delChatContentUpdateList(position);
    } else {
      mCallback.delChatContentUpdateList(position);
    }
  }

  /**
   * The deletion is reported to the UI once the header recompute finishes, whether or not it
   * failed, so the row is always removed from view.
   */
  private MaybeObserver<ChatContentEntity> getDelItemTimeStampObserver(final int position) {
    return new MaybeObserver<ChatContentEntity>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onSuccess(ChatContentEntity entity) {
        handleResult(entity);
      }

      private void handleResult(ChatContentEntity entity) {
        Logger.i(TAG, "对比时间戳onSuccess");
        mCallback.delChatContentUpdateList(position);
      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        Logger.i(TAG, "对比时间戳onError");
        mCallback.delChatContentUpdateList(position);
      }

      @Override
      public void onComplete() {
        Logger.i(TAG, "对比时间戳onComplete");
      }
    };
  }

  /**
   * 设置列表第一条消息的时间戳
   */
  private void setFirstMessageTimeStamp(List<ChatContentEntity> list) {
    // Requires a non-empty list, because it reads index 0.
    setMessageTimeStamp(list.get(0));
  }

  private void setMessageTimeStamp(ChatContentEntity entity) {
    // Messages with an empty msgID are left without a header.
    if (!TextUtils.isEmpty(entity.getMsgID())) {
      entity.setShowTimeStamp(true);
      setEntityTimeStamp(entity);
    }
  }

  /**
   * Only the current message changes, and it is returned so the method can act as a reduce
   * accumulator. For example, a previous createTime of 0 and a current one of 300001 give a gap
   * above 300000, so the header is shown.
   */
  private ChatContentEntity contrastCreateTime(ChatContentEntity chatContentEntityPrevious,
      ChatContentEntity chatContentEntityCurrent) {
    long createTime = chatContentEntityPrevious.getCreateTime();
    chatContentEntityCurrent.setShowTimeStamp(
        (chatContentEntityCurrent.getCreateTime() - createTime
            > MIN_SHOW_CHAT_CONTENT_CREATE_INTERVAL));
    setEntityTimeStamp(chatContentEntityCurrent); //当前的时间戳
    return chatContentEntityCurrent;
  }

  /**
   * Header text is formatted from createTime only when the flag is set. A hidden header keeps
   * whatever text it had.
   */
  private void setEntityTimeStamp(ChatContentEntity entity) {
    if (entity.isShowTimeStamp()) {
      entity.setTimeStamp(
          TimeFormatUtils.format(new Date(entity.getCreateTime()), ImUiManager.getContext()));
    }
  }

  @Override
  public int getContentListSize() {
    return mContentEntityList.size();
  }

  @Override
  public void addReceiveContent(final Context context, final ChatContentEntity entity) {
    // Only messages for the open contact's member number are passed to the receiver. Others are
    // ignored here, and a contact must be loaded.
    if (mWxContactInfo.getMemberNo().equals(entity.getMemberNo())) { //存在相同会话
      mReceiver.receiveContent(context, entity);
    }
  }

  @Override
  public void onUiUnready() {
    // Stops the timeout timer. When the chat main activity is showing, the newest message is
    // handed to ChatMessageManager, which gets the message and its member number.
    int saveMaxSize = mContentEntityList.size();
    if (mTimeOutDisposable != null && !mTimeOutDisposable.isDisposed()) {
      mTimeOutDisposable.dispose();
    }
    if (saveMaxSize > 0) {
      saveMaxSize--;
      ChatContentEntity entity = mContentEntityList.get(saveMaxSize);
      if (ChatUtils.isChatMainActivityShowing()) {
        ChatMessageManager.getInstance()
            .updateMessageFromChat(entity, entity.getMemberNo());
      }
    }
  }

  @Override
  public void resendChatContent(ChatContentEntity entity) {
    mSender.resendChatMsg(entity);
  }

  @Override
  public void delChatChatContentEntity(ChatContentEntity entity) {
    // Deleted from the database first. Every list row with the same msgID is then removed, and the
    // headers around it are recomputed.
    ChatContentDaoManager.deleteItemChatContentHistory(entity);
    for (int i = 0; i < mContentEntityList.size(); i++) {
      ChatContentEntity chatContentEntity = mContentEntityList.get(i);
      if (chatContentEntity.getMsgID().equals(entity.getMsgID())) {
        Log.e("alex", "position 859: " + i);
        checkDelResetListTimestamp(i, mContentEntityList);
      }
    }
  }

  @Override
  public void loadAllUnCheckChatList() {
    // Worked case: unCheckSize 45 with 20 loaded gives 25 unread, so a query is needed. With
    // unCheckSize 5 and 20 loaded the result is -15, so all unread messages are already in the
    // list and the UI scrolls to 20 - 5 = 15.
    final int unreadCount = unCheckSize - mContentEntityList.size();
    if (unreadCount <= 0) {
      final int scrollPosition = mContentEntityList.size() - unCheckSize;
      Logger.i(TAG, "已没有最新的消息，直接跳转到第一条新消息,在list的位置：" + scrollPosition);
      mCallback.onUnCheckMsgLoadCompleted(scrollPosition);
      return;
    }
    Logger.i(TAG, "还有未加载的新消息数量:" + unreadCount);
    Observable.just(Integer.valueOf(unreadCount))
        .map(new Function<Integer, List<ChatContentEntity>>() {
          @Override
          public List<ChatContentEntity> apply(Integer integer) throws Exception {
            // Rounds up to whole pages: 25 unread gives (24 / 20) + 1 = 2 pages, so 40 rows are
            // queried after an offset of the 20 already loaded.
            int maxLimit = (integer - 1) / MAX_CHAT_MESSAGE_COUNT + 1;
            List<ChatContentEntity> list = ChatContentDaoManager
                .queryAllUnCheckChatContentHistory(MAX_CHAT_MESSAGE_COUNT * maxLimit,
                    mContentEntityList.size(), mWxContactInfo.getNoWx());
            // Moves the page index past the pages just read. For 45 and 20 this adds (24 / 20) + 1
            // = 2, so a later load-more continues after them.
            pageCount += (unCheckSize - mContentEntityList.size() - 1) / MAX_CHAT_MESSAGE_COUNT + 1;
            // hasMore is set from the contact's total row count rather than page fullness, for
            // example 20 + 40 < 70 gives true.
            hasMore = mContentEntityList.size() + list.size() < ChatContentDaoManager
                .queryByNoWXCount(mWxContactInfo.getNoWx());
            if (list.size() > 0) {
              setFirstMessageTimeStamp(list); //设置第一条消息时间戳
            }
            // Cleared on the io thread. The captured unreadCount still holds the earlier value for
            // the scroll position.
            unCheckSize = 0;
            Logger.i(TAG,
                "一次性加载消息list的大小："
                    + list.size()
                    + "---------pageCount:"
                    + pageCount
                    + "--------hasMore:"
                    + hasMore
                    + "--------------maxLimit:"
                    + maxLimit);
            return list;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<ChatContentEntity>>() {
          @Override
          public void accept(List<ChatContentEntity> list) throws Exception {
            if (list.size() > 0) {
              // Scroll target inside the new rows: with 40 rows and 25 unread it is 15, which is
              // the first unread row.
              int scrollPosition = list.size() - unreadCount;
              Logger.i(TAG,
                  "查找剩下的新消息成功"
                      + list.size()
                      + "-------scrollPosition:"
                      + scrollPosition);
              // Headers for the new rows are computed pairwise before the UI receives them.
              setChatHistoryTimeStamp(list, getUnCheckCompareCreateTimeObserver(list, scrollPosition));
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            Logger.i(TAG, "查找剩下的新消息失败：" + throwable.getMessage());
          }
        });
  }

  @Override
  public void onLocalChatHistoryUiComplete() {
    // Tells the UI about unread messages only when the first load found some. The loaded size is
    // sent with the count.
    if (unCheckSize > 0) {
      mCallback.onUnCheckSize(unCheckSize, mContentEntityList.size());
    }
  }

  /**
   * On success the UI gets the rows, hasMore and scroll position before SENDING rows are checked
   * for timeouts. An error still delivers the rows without the timeout check.
   */
  private MaybeObserver<ChatContentEntity> getUnCheckCompareCreateTimeObserver(
      final List<ChatContentEntity> list, final int scrollPosition) {
    return new MaybeObserver<ChatContentEntity>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onSuccess(ChatContentEntity entity) {
        handleResult(entity);
      }

      private void handleResult(ChatContentEntity entity) {
        mCallback.onQueryAllUnCheckCompleted(list, hasMore, scrollPosition);
        checkSendingStateOverTime(list);
      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        mCallback.onQueryAllUnCheckCompleted(list, hasMore, scrollPosition);
      }

      @Override
      public void onComplete() {
        Logger.i(TAG, "所有新消息加载onComplete");
        if (list.size() == 0) {
          mCallback.onQueryAllUnCheckCompleted(list, hasMore, scrollPosition);
        }
      }
    };
  }

  @Override
  public void sendImageList(Context context, ArrayList<String> imagePathList) {
    mSender.sendImageMsg(context, imagePathList);
  }

  @Override
  public void sendVideoList(Context context, ArrayList<String> videoPathList) {
    mSender.sendVideoMsg(context, videoPathList);
  }

  @Override
  public void sendVoiceFile(String voicePath, int duration) {
    // The contact's member number is passed with the voice path and duration, so a contact must be
    // loaded.
    mSender.sendVoiceMsg(voicePath, duration, mWxContactInfo.getMemberNoGm());
  }

  @Override
  public void sendShare(Context context, ChatContentEntity entity) {
    String url = entity.getShareUrl();
    // Coupon shares get the contact's member number appended to their URL, which is stored back on
    // the entity before sending.
    if (ChatContentType.COUPON.isCurrentType(entity.getType())) {
      url = ChatUtils.appendMemberNo(mWxContactInfo.getMemberNo(), url);
      entity.setShareUrl(url);
    }
    mSender.sendShareMsg(entity);
  }

  @Override
  public void checkExpressionPackage() {
    // Appends every database package after the list's current entries. The logged count subtracts
    // 1 for the emoji entry. Success and error both hand the list to the UI.
    Observable.just("")
        .map(new Function<String, List<ExpressionPackageEntity>>() {
          @Override
          public List<ExpressionPackageEntity> apply(String s) throws Exception {
            return ExpressionPackageDaoManager.queryAllList();
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<ExpressionPackageEntity>>() {
          @Override
          public void accept(final List<ExpressionPackageEntity> list) throws Exception {
            if (list.size() > 0) {
              mExpressionPackageList.addAll(list);
            }
            Logger.i(TAG, "查询到本地已存在有效表情列表："
                + (mExpressionPackageList.size() - 1));
            mCallback.onLocalExpressionList(mExpressionPackageList);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            mCallback.onLocalExpressionList(mExpressionPackageList);
          }
        });
  }

  @Override
  public void requestLjExpression(final long serverVersion, final long localVersion) {
    Logger.i(TAG, String.format("表情包本地版本号:%s, 服务器版本号:%s", localVersion, serverVersion));
    String version = String.valueOf(localVersion);
    // Worked cases: local 4 and server 5 request with version "4". Local 5 and server 5 with three
    // packages loaded check integrity only. Local 5 and server 5 with only the emoji entry request
    // with version "0", because the database packages are missing.
    if (localVersion >= serverVersion) {
      if (mExpressionPackageList.size() != 1) {
        Logger.i(TAG, "没有最新表情包");
        checkExpressionEntityIntact(mExpressionPackageList, serverVersion, localVersion);
        return;
      } else {
        Logger.i(TAG, "数据库表情包丢失,重新下载表情");
        version = String.valueOf(0);
      }
    }
    requestExpression(serverVersion, localVersion, version);
  }

  /**
   * Asks the server for package changes since the version string. A failed reply or a network
   * error reports false with the local version.
   */
  private void requestExpression(final long serverVersion, final long localVersion,
      String version) {
    ChatApi.findEmojiPackage(version, new ResponseCallback<EmojiPackageParent>() {
      @Override
      public void onResponse(EmojiPackageParent parent) {
        if (isSuccess()) {
          Logger.i(TAG, "获取已变更表情包成功：" + parent.getPackageList());
          reWrapLjExpression(parent, serverVersion);
        } else {
          Logger.i(TAG, "请求表情包返回失败");
          mCallback.onLjExpressionPackageEntity(false, localVersion);
        }
      }

      @Override
      public void onError(Call call, Exception e) {
        Logger.i(TAG, "请求表情包返回错误" + e.getMessage());
        mCallback.onLjExpressionPackageEntity(false, localVersion);
        e.printStackTrace();
      }
    });
  }

  /**
   * Looks for valid packages, status 1 other than the emoji entry, that have no expressions
   * stored. Each one found sends a new request with version "0".
   */
  private void checkExpressionEntityIntact(List<ExpressionPackageEntity> list,
      final long serverVersion, final long localVersion) {
    Observable.fromIterable(list)
        .filter(new Predicate<ExpressionPackageEntity>() {
          @Override
          public boolean test(ExpressionPackageEntity expressionPackageEntity) throws Exception {
            return !expressionPackageEntity.getCode().equalsIgnoreCase(EMOJI_CODE);
          }
        })
        .filter(new Predicate<ExpressionPackageEntity>() {
          @Override
          public boolean test(ExpressionPackageEntity expressionPackageEntity) throws Exception {
            return expressionPackageEntity.getStatus() == 1;
          }
        })
        .filter(new Predicate<ExpressionPackageEntity>() {
          @Override
          public boolean test(ExpressionPackageEntity entity) throws Exception {
            List<ExpressionEntity> expressionList = ExpressionDaoManager
                .queryExpressionEntityList(entity.getCode());
            return expressionList.size() == 0;
          }
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
      @Override
      public void run() throws Exception {
        Logger.i(TAG, "检查表情包完整性完成----：" + Thread.currentThread().getName());
        mCallback.onLjExpressionPackageEntity(false, localVersion);
      }
    }).subscribe(new Consumer<ExpressionPackageEntity>() {
      @Override
      public void accept(ExpressionPackageEntity expressionPackageEntity) throws Exception {
        Logger.i(TAG, "检查表情包完整性完成，存在异常表情包，需从服务器重新拉取表情");
        requestExpression(serverVersion, localVersion, String.valueOf(0));
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
      }
    });
  }

  /**
   * 获取查询最新表情列表
   *
   * @param parent 服务器传回表情更新列表
   */
  private void reWrapLjExpression(final EmojiPackageParent parent, final long serverVersion) {
    // An empty or null change list reports false with the server version and touches nothing.
    final List<EmojiPackageInfo> details = parent.getPackageList();
    if (details == null || details.size() <= 0) {
      mCallback.onLjExpressionPackageEntity(false, serverVersion);
      return;
    }
    Logger.i(TAG, "查询到服务器表情包变动列表大小：" + details.size());
    Observable.fromIterable(details)
        .map(new Function<EmojiPackageInfo, ExpressionPackageEntity>() {
          @Override
          public ExpressionPackageEntity apply(EmojiPackageInfo emojiPackageInfo) throws Exception {
            // Each server package is wrapped, merged into the shown list and saved on the io
            // thread. The UI hears the result only once, at completion.
            ExpressionPackageEntity entity = new ExpressionPackageEntity(parent, emojiPackageInfo);
            boolean isExist = updateLocalExpressionPackageEntity(entity);
            Logger.i(TAG, entity.getCode() + "是否存在：" + !isExist
                + "------是否有效:" + entity.getStatus());
            return entity;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ExpressionPackageEntity>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(ExpressionPackageEntity entity) {
            logChanged(entity);
          }

          private void logChanged(ExpressionPackageEntity entity) {
            Logger.i(TAG, "查询到服务器有变动的表情包：" + entity.getCode());
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            Logger.i(TAG, "服务器表情包处理出错");
            // Any failure while merging reports false with the server version.
            mCallback.onLjExpressionPackageEntity(false, serverVersion);
          }

          @Override
          public void onComplete() {
            Logger.i(TAG, "服务器表情包处理完成,变动的大小：" + details.size() + "个表情包   目前显示的表情包数量："
                + mExpressionPackageList.size());
            // Success reports true with the server version.
            mCallback.onLjExpressionPackageEntity(true, serverVersion);
          }
        });
  }

  /**
   * Matches by code, ignoring case and skipping null codes. It returns true when an existing
   * package was replaced. The method returns right after removing the match, so the for-each loop
   * never continues over the changed list.
   */
  private boolean updateLocalExpressionPackageEntity(ExpressionPackageEntity entity) {
    boolean isExist = false;
    String code;
    for (ExpressionPackageEntity entityTemp : mExpressionPackageList) { //服务器最新列表与本地列表对比
      code = entityTemp.getCode();
      isExist = code != null && code.equalsIgnoreCase(entity.getCode());
      if (isExist) {
        mExpressionPackageList.remove(entityTemp);
        sortAndSaveExpression(entity);
        return true;
      }
    }
    sortAndSaveExpression(entity);
    return false;
  }

  /**
   * Only status 1 packages join the shown list, which is re-sorted by its natural order each time.
   * Every package is written to the database whatever its status, and its changed expressions are
   * written when the list is non-empty.
   */
  private void sortAndSaveExpression(ExpressionPackageEntity entity) {
    if (entity.getStatus() == 1) {
      Logger.i(TAG, "有效的表情包，加入表情列表");
      mExpressionPackageList.add(entity);
    }
    Collections.sort(mExpressionPackageList);
    Logger.i(TAG, "不存在的表情包，保存到数据库");
    ExpressionPackageDaoManager.insertEntity(entity); //不存在的表情包保存到数据库
    List<ExpressionEntity> expressionEntityList = entity.getExpressionChangeList();
    if (expressionEntityList != null && expressionEntityList.size() > 0) {
      ExpressionDaoManager.insertList(expressionEntityList);
    }
  }

  @Override
  public void sendExpression(ExpressionEntity entity) {
    mSender.sendExpressionMag(entity);
  }

  @Override
  public void queryCurrentSessionImgList(final ChatContentEntity entity) {
    // Image messages preview every image of the contact, and image expressions preview only
    // themselves. Other types do nothing.
    if (ChatContentType.IMG.isCurrentType(entity.getType())) {
      queryImageTypeList(entity);
    } else if (ChatContentType.IMAGE_EXPRESSION.isCurrentType(entity.getType())) {
      queryExpressionTypeList(entity);
    }
  }

  /**
   * Builds a one-item preview list from the tapped expression. The position is found by msgID, and
   * a failure or missing match calls onLocalImgNotExist.
   */
  private void queryExpressionTypeList(final ChatContentEntity entity) {
    final ArrayList<ChatImagePreviewEntity> list = new ArrayList<>();
    Observable.just(entity)
        .map(new Function<ChatContentEntity, ChatImagePreviewEntity>() {
          @Override
          public ChatImagePreviewEntity apply(ChatContentEntity chatContentEntity)
              throws Exception {
            return new ChatImagePreviewEntity(chatContentEntity);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ChatImagePreviewEntity>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(ChatImagePreviewEntity entity) {
            addPreview(entity);
          }

          private void addPreview(ChatImagePreviewEntity entity) {
            list.add(entity);
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            mCallback.onLocalImgNotExist();
          }

          @Override
          public void onComplete() {
            int position = getPreviewImageEntityIndex(entity, list);
            Logger.i(TAG, "查询聊天表情列表完成,大小：" + list.size() + "    位置:" + position);
            if (position > -1) {
              mCallback.onCurrentSessionImgList(list, position);
            } else {
              mCallback.onLocalImgNotExist();
            }
          }
        });
  }

  /**
   * Loads every image message of the current contact from the database and wraps each for preview.
   * The tapped message's index becomes the start position, and -1 reports onLocalImgNotExist.
   */
  private void queryImageTypeList(final ChatContentEntity entity) {
    final ArrayList<ChatImagePreviewEntity> list = new ArrayList<>();
    Observable.just(entity)
        .map(new Function<ChatContentEntity, List<ChatContentEntity>>() {
          @Override
          public List<ChatContentEntity> apply(ChatContentEntity entity) throws Exception {
            return ChatContentDaoManager
                .queryAllImgListByWxNo(mWxContactInfo.getNoWx());
          }
        })
        .flatMap(new Function<List<ChatContentEntity>, ObservableSource<ChatContentEntity>>() {
          @Override
          public ObservableSource<ChatContentEntity> apply(List<ChatContentEntity> chatContentEntities)
              throws Exception {
            Logger.i(TAG, "查询所有聊天图片列表大小：" + chatContentEntities.size());
            return Observable.fromIterable(chatContentEntities);
          }
        })
        .map(new Function<ChatContentEntity, ChatImagePreviewEntity>() {
          @Override
          public ChatImagePreviewEntity apply(ChatContentEntity chatContentEntity)
              throws Exception {
            return new ChatImagePreviewEntity(chatContentEntity);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ChatImagePreviewEntity>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(ChatImagePreviewEntity entity) {
            addPreview(entity);
          }

          private void addPreview(ChatImagePreviewEntity entity) {
            list.add(entity);
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            mCallback.onLocalImgNotExist();
          }

          @Override
          public void onComplete() {
            int position = getPreviewImageEntityIndex(entity, list);
            Logger.i(TAG, "查询聊天图片列表完成,大小：" + list.size() + "    位置:" + position);
            if (position > -1) {
              mCallback.onCurrentSessionImgList(list, position);
            } else {
              mCallback.onLocalImgNotExist();
            }
          }
        });
  }

  /**
   * Linear search by msgID, ignoring case. It returns the first index, or -1 when the message is
   * absent.
   */
  private int getPreviewImageEntityIndex(ChatContentEntity entity,
      List<ChatImagePreviewEntity> list) {
    for (int i = 0; i < list.size(); i++) {
      ChatImagePreviewEntity imagePreviewEntity = list.get(i);
      if (imagePreviewEntity.getMsgID().equalsIgnoreCase(entity.getMsgID())) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void copyImageToNewPath(final ChatContentEntity entity) {
    Observable.just(entity)
        .map(new Function<ChatContentEntity, String>() {
          @Override
          public String apply(ChatContentEntity entity) throws Exception {
            // The thumbnail is used only when its path is set and the file exists. Otherwise the
            // original local file is copied.
            String picThumbPath = entity.getPicThumbPath();
            String resourceLocalPath = entity.getResourceLocalPath();
            if (TextUtils.isEmpty(picThumbPath) || !FileUtils.exists(picThumbPath)) {
              picThumbPath = resourceLocalPath;
            }
            final String newFilePath =
                ImUiManager.picPath + File.separator + CompressorNameUtils.getBaseName(
                    picThumbPath) + CompressorNameUtils.getSuffix(picThumbPath);
            boolean isMove = FileUtils.copy(picThumbPath, newFilePath);
            Logger.i(TAG,
                "已保存的图片来源：" + picThumbPath + "       保存目的：" + newFilePath + "      是否成功？" + isMove);
            if (!isMove) {
              // A failed copy becomes an error, so the UI receives onMenuSaveImageFail instead of
              // a path.
              throw new Exception("save fail");
            }
            return newFilePath;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<String>() {
          @Override
          public void accept(String newFilePath) throws Exception {
            mCallback.onMenuSaveImageSuccess(ImUiManager.picPath, newFilePath);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            mCallback.onMenuSaveImageFail();
          }
        });
  }

  @Override
  public void saveReceiveImgInfo(final Context context, final ChatContentEntity entity) {
    // The target path is the type-specific save directory plus a file name taken from the
    // resource's remote address.
    final String NewPath = ChatUtils.getSavePathByType(entity.getType())
        + File.separator + ChatImageDownloader.getFileName(entity.getResources());
    Observable.just(NewPath)
        .filter(new Predicate<String>() {
          @Override
          public boolean test(String newPath) throws Exception {
            // Continues only when the message has no local file yet. Otherwise the chain completes
            // quietly with no callback.
            return TextUtils.isEmpty(entity.getResourceLocalPath());
          }
        })
        .map(new Function<String, String>() {
          @Override
          public String apply(String path) throws InterruptedException, ExecutionException {
            String tempNewPath = NewPath;
            // Glide's downloadOnly().get() blocks until the original-size file is in Glide's
            // cache, which is why this runs on the io scheduler.
            File cacheFile = Glide.with(context).load(entity.getResources())
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (cacheFile != null && cacheFile.exists()) {
              Logger
                  .i(TAG,
                      "保存已接收到的加载完成的图片资源到本地cacheFile：" + cacheFile.getAbsolutePath()
                          + "      newFilePath:" + NewPath);
              FileUtils.copy(cacheFile.getAbsolutePath(), NewPath);
            } else {
              // With no cache file the path is blanked before the existence check.
              tempNewPath = "";
            }
            return tempNewPath;
          }
        })
        .filter(new Predicate<String>() {
          @Override
          public boolean test(String newPath) throws Exception {
            return FileUtils.exists(newPath);
          }
        })
        .map(new Function<String, ChatContentEntity>() {
          @Override
          public ChatContentEntity apply(String path) {
            // The message gets the local path and the measured image size, is saved, and is then
            // reported with its list index, or -1 if it is no longer shown.
            entity.setResourceLocalPath(path);
            ChatUtils.resolveImageSize(context, path, entity);
            return entity;
          }
        })
        .doOnNext(new Consumer<ChatContentEntity>() {
          @Override
          public void accept(ChatContentEntity entity) {
            ChatUtils.saveChatContent(entity);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ChatContentEntity>() {
          @Override
          public void accept(ChatContentEntity result) throws Exception {
            Logger.i(TAG, "保存已加载图片资源成功：" + result.toString());
            int position = mContentEntityList.indexOf(result);
            mCallback.onReDownloadImgCompleted(result, position);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            Logger.i(TAG, "保存已加载图片资源出错");
          }
        });
  }

  @Override
  public void reDownloadVoiceResource(ChatContentEntity entity) {
    mReceiver.reDownloadVoice(entity);
  }

  @Override
  public void downloadVideoResource(final ChatContentEntity entity) {

  }

  @Override
  public void downloadFileResource(ChatContentEntity entity) {
    mReceiver.downloadFile(entity);
  }

  @Override
  public void reloadReceiveImg(Context context, ChatContentEntity entity) {
    mReceiver.reloadImage(context, entity);
  }

  @Override
  public void onSendingChatContent(final ChatContentEntity sendingEntity) {
    //列表中不存在该发送中的消息时加入列表
    Observable.fromIterable(mContentEntityList)
        .filter(new Predicate<ChatContentEntity>() {
          @Override
          public boolean test(ChatContentEntity entity) throws Exception {
            return sendingEntity.getMsgID().equalsIgnoreCase(entity.getMsgID());
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .count()
        .subscribe(new SingleObserver<Long>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onSuccess(Long aLong) {
            if (aLong == 0) { //找不到，则接回
              mContentEntityList.add(sendingEntity);
              checkSendingTimestamp(mContentEntityList);
            }
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
          }
        });
  }

  @Override
  public void sendLocation(String address) {
    mSender.sendLocationMsg(address);
  }

  @Override
  public void syncWxContactInfo(SyncWxInfoResponse wxInfo) {
    // Writes the synced contact data to the database on the io scheduler. The cached
    // mWxContactInfo is not changed here.
    Observable.just(wxInfo)
        .doOnNext(new Consumer<SyncWxInfoResponse>() {
          @Override
          public void accept(SyncWxInfoResponse infoResponse) throws Exception {
            ChatContactDaoManager.updateWxContactInfo(infoResponse);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SyncWxInfoResponse>() {
          @Override
          public void accept(SyncWxInfoResponse wxInfoResponse) throws Exception {
            Logger.d(TAG, "同步客户微信个人信息：" + wxInfoResponse.toString());
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
          }
        });
  }

  @Override
  public void onBigImageReturnUpdateChatItemUi(String msgId) {
    // Reloads the message from the database by msgId, then copies its fresh fields onto the
    // matching list row.
    Observable.just(msgId)
        .map(new Function<String, ChatContentEntity>() {
          @Override
          public ChatContentEntity apply(String s) throws Exception {
            return ChatContentDaoManager.queryUniqEntityByMsgId(s);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ChatContentEntity>() {
          @Override
          public void accept(ChatContentEntity data) throws Exception {
            updateChatContentEntity(data);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
          }
        });
  }

  private void updateChatContentEntity(final ChatContentEntity updated) {
    // Copies only non-empty content and thumbnail path, so blank values from the database never
    // erase what the row already shows. Each matching row's index is sent to the UI.
    Observable.fromIterable(mContentEntityList)
        .filter(new Predicate<ChatContentEntity>() {
          @Override
          public boolean test(ChatContentEntity entity) throws Exception {
            return entity.getMsgID().equalsIgnoreCase(updated.getMsgID());
          }
        })
        .map(new Function<ChatContentEntity, ChatContentEntity>() {
          @Override
          public ChatContentEntity apply(ChatContentEntity entity) throws Exception {
            String content = updated.getContent();
            String picPath = updated.getPicThumbPath();
            if (!TextUtils.isEmpty(content)) {
              entity.setContent(content);
            }
            if (!TextUtils.isEmpty(picPath)) {
              entity.setPicThumbPath(picPath);
            }
            return entity;
          }
        })
        .map(new Function<ChatContentEntity, Integer>() {
          @Override
          public Integer apply(ChatContentEntity entity) throws Exception {
            return mContentEntityList.indexOf(entity);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Integer>() {
          @Override
          public void accept(Integer position) throws Exception {
            if (position > -1) {
              Logger.d(TAG, "   获取下载大图成功，更新消息列表ui,position:" + position);
              mCallback.onBigImageReturnUpdateChatItemUi(position);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
          }

        });
  }

  @Override
  public void resetChat() {
    // Clears the per-contact state and goes back to the emoji-only package list.
    mContentEntityList.clear();
    pageCount = 0;
    mTimeOutEntityMap.clear();
    mWxContactInfo = null;
    addEmojiEntity();
  }

  @Override
  public void sendPointsMallShare() {
    // Builds a share entity from the contact's member number and the logged-in member id, then
    // hands it to ChatContentManager. A contact must be loaded.
    ShareEntity entity = ChatUtils.buildShareEntity(mWxContactInfo.getMemberNo(),
        ImUiManager.getUserInfo().getMemberNoGuid());
    ChatContentManager.getInstance().shareContent(entity);
  }

}
