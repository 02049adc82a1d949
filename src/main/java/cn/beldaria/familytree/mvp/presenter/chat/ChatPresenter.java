/*
 * Drives one chat screen: it reads the stored session for a friend, loads pages of chat history,
 * refreshes recent messages, and sends text, custom and image messages through
 * NetworkApiHelper.sendPrivateMsg. Sending an image takes three steps. compressAndSendImage
 * compresses the file on an io thread, uploadImages posts it as a signed multipart form, and
 * sendChatMessage then sends the returned URL as the message image. Results return through
 * RxSchedulers.applySchedulers and go to the view. Successful sends and non-empty refreshes are
 * also written to the local chat-message table on ThreadPoolProxyFactory's pool. Most view
 * callbacks first return early when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.chat;

import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.db.greendao.gen.SessionEntityDao;
import cn.beldaria.familytree.db.util.DaoUtils;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.chat.ChatContract;
import cn.beldaria.familytree.mvp.model.chat.ChatListEntity;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatPresenter extends BaseMvpPresenter<ChatContract.ViewImpl> implements ChatContract.PresenterImpl {
  public ChatPresenter(Context context, ChatContract.ViewImpl view) {
    super(context, view);
  }

  /**
   * Stores the messages the server returns after a successful send. It does nothing when the
   * result, or its data list, is null or empty. Otherwise it inserts the whole list on a pool
   * thread, outside the Rx callback.
   */
  private void saveMessages(final SendMsgResultEntity result) {
    if (result == null || result.getData() == null || result.getData().size() <= 0) return;
    ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
      @Override public void run() {
        DaoUtilsStore.getInstance()
            .getChatMsgUtils()
            .insertAll(result.getData());
      }
    });
  }

  /**
   * Sends an image message whose image field already holds the uploaded URL. It passes 1 in the
   * type slot, where sendText passes 0 and sendCustomMessage passes 2. The title, source id and
   * content slots are empty and the view type is 0.
   */
  public void sendChatMessage(final ChatMsgEntity entity) {
    NetworkApiHelper.getInstance()
        .sendPrivateMsg(entity.getUserId(), entity.getFriendId(), ""
            , 1, "", "", 0, entity.getImage(), entity.getSendTime())
        .compose(RxSchedulers.<SendMsgResultEntity>applySchedulers())
        .subscribe(new BaseObserver<SendMsgResultEntity>(null) {
          // The entity that was sent is handed back with a fixed failure text, so the caller can
          // tell which message failed.
          @Override protected void onFailure(String msg, int code) {
            getView().onSendMessageFailed("消息发送失败", entity);
          }

          @Override protected void onSuccess(SendMsgResultEntity sendMsgResultEntity) {
            if (isInvalid()) return;
            getView().onSendResult(sendMsgResultEntity);
            // Saving comes after the view update and runs asynchronously, so the view sees the
            // result before the rows reach the database.
            saveMessages(sendMsgResultEntity);
          }
        });
  }

  /**
   * Uploads the files as one multipart form and, on success, sends the first returned URL as the
   * image of message. Each failure path reports message back through onSendMessageFailed.
   */
  private void uploadImages(final List<File> filePaths, final ChatMsgEntity message) {
    // The signature is computed over the same id pair that is added as a form field, so the two
    // must change together.
    TreeMap<String, String> params = new TreeMap<>();
    params.put("id", "214");
    MultipartBody.Builder builder = new MultipartBody.Builder().addFormDataPart(
        "id","214").addFormDataPart(
        "signature",SignUtils.getInstance().computeSignatureNoNull(params)).setType(MultipartBody.FORM);//表单类型
    for (int i = 0; i < filePaths.size(); i++) {//多张图片
      RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), filePaths.get(i));
      // Each file becomes a part whose field name and file name are both the file's own name. Two
      // files with the same name therefore produce duplicate field names.
      builder.addFormDataPart(filePaths.get(i).getName(), filePaths.get(i).getName(), imageBody);//给Builder添加上传的文件
    }
    MultipartBody requestBody = builder.build();//根据Builder创建请求
    // Only the built parts go to uploadMoreImages; the body built here just collects them in
    // order, after the id and signature fields.
    final List<MultipartBody.Part> bodyList = requestBody.parts();
    NetworkApiHelper.getInstance().uploadMoreImages(bodyList)
        .compose(RxSchedulers.<UpLoadMoreImageEntity>applySchedulers())
        .subscribe(new Observer<UpLoadMoreImageEntity>() {
          @Override public void onSubscribe(@NonNull Disposable d) {

          }

          @Override public void onNext(@NonNull UpLoadMoreImageEntity upLoadImgEntity) {
            if (isInvalid()) return;
            // Code 0 counts as success. Even so, an empty data list is reported as a failure,
            // because there is no URL to send.
            if (upLoadImgEntity.getCode() == 0) {
              if (upLoadImgEntity.getData() == null || upLoadImgEntity.getData().size() <= 0) {
                getView().onSendMessageFailed("图片发送失败", message);
              } else {
                // Only the first URL is used. The message is changed in place before sending, so
                // any entity reported later carries the remote URL instead of the local path that
                // compressAndSendImage read.
                message.setImage(upLoadImgEntity.getData().get(0).getImageUrl());
                sendChatMessage(message);
              }
            } else getView().onSendMessageFailed(upLoadImgEntity.getMessage(), message);
          }

          @Override public void onError(@NonNull Throwable e) {
            if (isInvalid()) return;
            getView().onSendMessageFailed("图片发送失败", message);
          }

          @Override public void onComplete() {

          }
        });
  }

  /**
   * Queries, on an io thread, the stored sessions whose user id equals token and whose friend id
   * equals friendId. The first match goes to the view. If there is no match or the query throws,
   * the view gets null.
   */
  @Override public void loadSession(final String friendId) {
    Observable.create(new ObservableOnSubscribe<SessionEntity>() {
      @Override public void subscribe(ObservableEmitter<SessionEntity> e) throws Exception {
        DaoUtils<SessionEntity> sessionDao = DaoUtilsStore.getInstance().getSessionUtils();
        List<SessionEntity> sessions = null;
        try {
          sessions = sessionDao.queryBuilder()
              .where(SessionEntityDao.Properties.UserId.eq(token),
                  SessionEntityDao.Properties.FriendId.eq(friendId))
              .list();
        } catch (Exception ex) {
          // A failed query is only printed; sessions stays null, and the check below treats it the
          // same as no match.
          ex.printStackTrace();
        }
        // RxJava 2 rejects a null onNext by signalling onError, so the no-match case reaches the
        // view through onError below, which also passes null.
        if (sessions == null || sessions.size() <= 0) e.onNext(null);
        else e.onNext(sessions.get(0));
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SessionEntity>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(SessionEntity sessionEntity) {
            if (isInvalid()) return;
            getView().onSessionLoaded(sessionEntity);
          }

          // Any error, including the null emission above, is shown to the view as a null session.
          @Override public void onError(Throwable e) {
            if (isInvalid()) return;
            getView().onSessionLoaded(null);
          }

          @Override public void onComplete() {

          }
        });
  }

  /**
   * Sends plain text: type slot 0, the entity's content, and an empty image.
   */
  @Override public void sendText(final ChatMsgEntity entity) {
    NetworkApiHelper.getInstance()
        .sendPrivateMsg(entity.getUserId(), entity.getFriendId(), "", 0
            , "", entity.getContent(), 0, "", entity.getSendTime())
        .compose(RxSchedulers.<SendMsgResultEntity>applySchedulers())
        .subscribe(new BaseObserver<SendMsgResultEntity>(null) {
          @Override protected void onFailure(String msg, int code) {
            if (isInvalid()) return;
            getView().onSendMessageFailed("消息发送失败", entity);
          }

          @Override protected void onSuccess(SendMsgResultEntity sendMsgResultEntity) {
            if (isInvalid()) return;
            getView().onSendResult(sendMsgResultEntity);
            saveMessages(sendMsgResultEntity);
          }
        });
  }


  /**
   * Sends a custom message with type slot 2, filling every slot from the entity: title, source id,
   * content, view type, image and send time.
   */
  @Override public void sendCustomMessage(final ChatMsgEntity entity) {
    NetworkApiHelper.getInstance()
        .sendPrivateMsg(entity.getUserId(), entity.getFriendId(), entity.getTitle()
            , 2, entity.getSourceId(), entity.getContent(), entity.getViewType(), entity.getImage(), entity.getSendTime())
        .compose(RxSchedulers.<SendMsgResultEntity>applySchedulers())
        .subscribe(new BaseObserver<SendMsgResultEntity>(null) {
          @Override protected void onFailure(String msg, int code) {
            if (isInvalid()) return;
            getView().onSendMessageFailed("消息发送失败", entity);
          }

          @Override protected void onSuccess(SendMsgResultEntity sendMsgResultEntity) {
            if (isInvalid()) return;
            getView().onSendResult(sendMsgResultEntity);
            saveMessages(sendMsgResultEntity);
          }
        });
  }

  /**
   * Passes session to the session DAO's upsert on a pool thread. No result or error reaches the
   * view.
   */
  @Override public void deleteSession(final SessionEntity session) {
    ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
      @Override public void run() {
        DaoUtils<SessionEntity> sessionDao = DaoUtilsStore.getInstance().getSessionUtils();
        sessionDao.upsert(session);
      }
    });
  }

  /**
   * Requests history page pageId for token and friendId. Failures are only logged, so the view
   * gets no callback.
   */
  @Override public void loadChatPage(String friendId, int pageId) {
    NetworkApiHelper.getInstance()
        .getChatHistory(token, friendId, pageId, 20)
        .compose(RxSchedulers.<ChatListEntity>applySchedulers())
        .subscribe(new BaseObserver<ChatListEntity>(null) {
          @Override protected void onFailure(String msg, int code) {
            LogHelper.getInstance().log(msg);
          }

          @Override protected void onSuccess(ChatListEntity chatListEntity) {
            if (isInvalid()) return;
            // Unlike refreshChatList, pages loaded here are not stored locally and the response
            // code is not checked.
            getView().onMessagesLoaded(chatListEntity.getData());
          }
        });
  }

  /**
   * Compresses the image at the path held in message.getImage() into the app cache directory on an
   * io thread, with 1024 as the size argument, then hands the result to uploadImages.
   */
  @Override public void compressAndSendImage(final ChatMsgEntity message) {
    Observable.create(new ObservableOnSubscribe<File>() {
      @Override public void subscribe(ObservableEmitter<File> e) throws Exception {
        File imgFile = null;
        try {
          //同步获取压缩后的图片文件,压缩到输出路径
          imgFile = Compress.compressImage(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(),
              message.getImage());
        } catch (Exception exception) {
        }
        // An exception from compression is swallowed and leaves imgFile null. Both that case and a
        // missing output file end in a single error, whose message is passed to
        // onSendMessageFailed.
        if (imgFile == null || !imgFile.exists()) {
          e.onError(new Throwable("文件压缩失败"));
        } else {
          e.onNext(imgFile);
        }
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<File>() {
          @Override public void onSubscribe(Disposable d) {
          }

          @Override public void onNext(File file) {
            // uploadImages takes a list, so the single compressed file is wrapped in one.
            List<File> fileList = new ArrayList<>();
            fileList.add(file);
            uploadImages(fileList, message);
          }

          @Override public void onError(Throwable e) {
            if (isInvalid()) return;
            getView().onSendMessageFailed(e.getMessage(), message);
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * Fetches the chat list for friendId from offset 0. The whole entity goes to the view whatever
   * its code.
   */
  @Override public void refreshChatList(String friendId) {
    NetworkApiHelper.getInstance().getChatList(token, friendId, 0, 20)
        .compose(RxSchedulers.<ChatListEntity>applySchedulers())
        .subscribe(new BaseObserver<ChatListEntity>(null) {
          @Override protected void onFailure(String msg, int code) {
            LogHelper.getInstance().log(msg);
          }

          @Override protected void onSuccess(final ChatListEntity entity) {
            if (isInvalid()) return;
            getView().onMessagesReceived(entity);
            // Messages are stored only when the code is 0 and the data is non-empty, after the
            // view has already been updated.
            if (entity.getCode() != 0) return;
            if (entity.getData() == null || entity.getData().size() <= 0) return;
            ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
              @Override public void run() {
                DaoUtilsStore.getInstance()
                    .getChatMsgUtils()
                    .insertAll(entity.getData());
              }
            });
          }
        });
  }
}
