/*
 * Maps a numeric view-type code from a dictionary entry or a task-center item to a screen and
 * starts that screen. Both entry points pull a code, a URL and an id out of their model and pass
 * them to openTargetByViewType, which holds the single switch over the known codes. Dictionary
 * entries carry no id, so they pass -1. That value lets the zupu branch fall back to reading an id
 * from the URL. Web pages get the stored access token appended as a query parameter.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.activity.other.IdCardVerifyActivity;
import cn.beldaria.familytree.activity.user.EditWorkActivity;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.userInfo.TaskNewEntity;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumMineActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.DiaryTagDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.entry.EntryDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.PhoneContactActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.other.ContactActivity;
import cn.beldaria.familytree.mvp.view.activity.other.ForeverFileListActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserInfoActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuSearchActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.my.poster.PosterActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.ui.activity.vistor.VistorActivity;
import cn.beldaria.familytree.utils.regex.RegexUtils;

public class ViewTypeUtil {

    /**
     * Parses the entry's type string as the view type. A null or non-numeric type is caught and
     * printed, and so is any exception thrown while starting the screen, so the call opens nothing
     * and returns normally.
     */
    public static void openDictEntity(Context context, DictEntity dictEntity) {
        try {
            int viewType = Integer.parseInt(dictEntity.getType());
            String url = dictEntity.getUrl();
            // -1 stands for "no id". Branches that forward the id, such as the family tree screen,
            // receive -1 unchanged.
            openTargetByViewType(context, viewType, url, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 任务中心点击
     */
    public static void openTaskEntity(Context context, TaskNewEntity newTask) {
        // The task's parent id is forwarded as the id. Unlike openDictEntity, nothing here is
        // wrapped in a try, so exceptions reach the caller.
        int viewType = newTask.getViewType();
        String url = newTask.getTargetUrl();
        int userId = newTask.getParentId();
        openTargetByViewType(context, viewType, url, userId);
    }
    /**
     * Codes that share a case open the same screen. The context should be an Activity, because
     * none of these intents sets FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity
     * is started from any other kind of context.
     */
    public static void openTargetByViewType(Context context, int viewType, String url, int userId) {
        switch (viewType) {
            case 1:
            case 4://首页
                context.startActivity(new Intent(context, MainActivity.class).putExtra("main_page", 0));
                break;
            case 2:
            case 12://族谱
                // userId goes out unchanged under the "id" extra, so a call from openDictEntity
                // sends -1.
                context.startActivity(new Intent(context, FamilyTreeActivity.class).putExtra("id", userId));
                break;
            case 3://同步通讯录
                context.startActivity(new Intent(context, PhoneContactActivity.class));
                break;
            case 5://谁看过我
                context.startActivity(new Intent(context, VistorActivity.class));
                break;
            case 6:
            case 13://我的钱包
                context.startActivity(new Intent(context, NewWalletActivity.class));
                break;
            case 7://vip中心
                IntentConstant.startVipDetail(context);
                break;
            case 8://海报
                context.startActivity(new Intent(context, PosterActivity.class));
                break;
            case 10:
            case 32:
                // A string that RegexUtils does not accept as a URL opens as a web page, and so
                // does a URL containing neither "/zhpk/" nor "/difangzhi/". Only URLs with one of
                // those path parts open the native zupu detail screen.
                if (!RegexUtils.isUrl(url) || (!url.contains("/zhpk/") && !url.contains("/difangzhi/"))) {
                    context.startActivity(new Intent(context, JiBaiH5DetailActivity.class).putExtra("url", url + (String.valueOf(url).contains("?") ? "&" : "?") + "token=" + SpConstant.getInstance(context).getAccessToken()));
                } else {
                    // 未传入id时从链接末尾解析族谱id
                    if (userId == -1)
                        try {
                            userId = Integer.parseInt(Uri.parse(url).getLastPathSegment());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    context.startActivity(new Intent(context, ZupuDetailActivity.class).putExtra("zupu_id", userId));
                }
                break;
            case 11://任务中心
                context.startActivity(new Intent(context, TaskActivity.class));
                break;
            case 14:
                break;
            case 15:
                break;
            case 18:
                context.startActivity(new Intent(context, FamilyClanActivity.class));
                break;
            case 22:
                context.startActivity(new Intent(context, AlbumMineActivity.class));
                break;
            case 26:
                context.startActivity(new Intent(context, RemindActivity.class));
                break;
            case 9:
            case 30:
            case 31:
                // Appends the token the same way as the web branch of cases 10 and 32.
                // String.valueOf keeps the "?" check from throwing when url is null.
                context.startActivity(new Intent(context, JiBaiH5DetailActivity.class).putExtra("url", url + (String.valueOf(url).contains("?") ? "&" : "?") + "token=" + SpConstant.getInstance(context).getAccessToken()));
                break;
            case 40:
                context.startActivity(new Intent(context, EntryDetailActivity.class).putExtra("family_name", "").putExtra("user_id", userId));
                break;
            case 50:
                context.startActivity(new Intent(context, ModifyUserInfoActivity.class));
                break;
            case 51:
                context.startActivity(new Intent(context, IdCardVerifyActivity.class));
                break;
            case 52:
                context.startActivity(new Intent(context, ContactActivity.class));
                break;
            case 53:
                // Cases 53 and 54 open the same editor in "add" mode, told apart only by the
                // "type" extra ("job" or "edu").
                context.startActivity(new Intent(context, EditWorkActivity.class).putExtra("type", "job").putExtra("category", "add"));
                break;
            case 54:
                context.startActivity(new Intent(context, EditWorkActivity.class).putExtra("type", "edu").putExtra("category", "add"));
                break;
            case 56:
                // The diary screen takes its id as a string, so the int is concatenated with an
                // empty string.
                IntentConstant.startDiaryDetailById(context, userId + "");
                break;
            case 57:
                context.startActivity(new Intent(context, DiaryTagDetailActivity.class).putExtra("id", userId));
                break;
            case 58:
                context.startActivity(new Intent(context, ForeverFileListActivity.class));
                break;
            case 89:
                context.startActivity(new Intent(context, ZupuSearchActivity.class));
                break;
            default:
                // Unknown codes open nothing; the code is only logged.
                LogHelper.getInstance().log("未知 viewType:" + viewType);
                break;

        }
    }

}
