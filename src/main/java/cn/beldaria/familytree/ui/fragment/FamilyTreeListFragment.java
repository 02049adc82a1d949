/*
 * Shows the user's family trees in a searchable list and handles the actions the list rows report
 * back. loadFamilyTrees fetches the trees for the stored user id and appends them to
 * allFamilyTrees, which holds every tree. displayedList is the list the adapter was built with;
 * each search or reset clears and refills that same object and then notifies the adapter. Each
 * text change filters by a substring of the name. Emptying the query, tapping the clear icon or
 * pressing delete on an empty field brings back the full list. Row actions open member screens for
 * a result, dial a number or send a WeChat invitation, and a result code of 300 or a call to
 * refreshList clears both lists and reloads them.
 */
package cn.beldaria.familytree.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FamilyTreeListBean;
import cn.beldaria.familytree.ui.activity.familytree.FamilyTreeMembersInfoActivity;
import cn.beldaria.familytree.ui.activity.familytree.NewUpdateMemberActivity;
import cn.beldaria.familytree.ui.adapter.FamilySearchAdapter;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */

public class FamilyTreeListFragment extends Fragment implements View.OnClickListener {

    private EditText searchEditText;
    private ImageView clearIcon, searchIcon;
    private ListView familySearchList;
    private TextView emptyTextView;

    /**
     * Rows the adapter shows. After onViewCreated it is never reassigned, only cleared and
     * refilled. That keeps the reference passed to the FamilySearchAdapter constructor the one
     * that gets updated.
     */
    private List<FamilyTreeListBean.DataBean> displayedList;
    /**
     * Every tree from the last load, unfiltered. Searches only read it. Reloads must clear it
     * first, because handleTreeList only appends.
     */
    private List<FamilyTreeListBean.DataBean> allFamilyTrees;
    /**
     * Buffer for search matches. It is cleared at the start of each search and then copied into
     * displayedList.
     */
    private List<FamilyTreeListBean.DataBean> filteredList;
    private FamilySearchAdapter familySearchAdapter;
    private FamilytreeApi familytreeApi;
    private RelativeLayout rootLayout;
    private SharedPreferenceUtil preferenceUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        familytreeApi = FamilytreeApi.getInstance();
        preferenceUtil = SharedPreferenceUtil.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_familytree_list, container, false);

        emptyTextView = (TextView) rootView.findViewById(R.id.family_search_empty_tv);
        ImageView downArrow = (ImageView) rootView.findViewById(R.id.ftree_list_back_iv);
        downArrow.setOnClickListener(this);

        familySearchList = (ListView) rootView.findViewById(R.id.family_search_list);

        searchEditText = (EditText) rootView.findViewById(R.id.ftree_list_search_ed);
        clearIcon = (ImageView) rootView.findViewById(R.id.ftree_list_clear_iv);
        clearIcon.setOnClickListener(this);
        searchIcon = (ImageView) rootView.findViewById(R.id.ftree_list_search_iv);

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_rl);

        // Any touch on the list hides the keyboard of the search field. Returning false leaves the
        // touch unconsumed, so scrolling and row clicks still reach the list.
        familySearchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SoftInPutUtils.getInstance().hideSoftInput(getContext(), searchEditText.getWindowToken());
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.applyStatusBarPadding(getContext(), rootLayout);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                        String receiveKey = searchEditText.getText().toString();
                        filteredList.clear();
                        for (int i = 0; i < allFamilyTrees.size(); i++) {
                            FamilyTreeListBean.DataBean dataBean = allFamilyTrees.get(i);
                            if (dataBean.getName().contains(receiveKey)) {
                                filteredList.add(dataBean);
                            }
                        }
                        displayedList.clear();
                        displayedList.addAll(filteredList);
                        if (displayedList.size() <= 0) {
                            emptyTextView.setVisibility(View.VISIBLE);
                        } else {
                            emptyTextView.setVisibility(View.GONE);
                            familySearchAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "最少输入一个字");
                    }
                    return true;
                }
                return false;
            }
        });

        // Live search: each edit filters again, so typing three characters runs searchFamilyTrees
        // three times, each against the full allFamilyTrees.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text swaps the magnifier for the clear icon and filters. Empty text
                // takes the branch below.
                if (s.length() > 0) {
                    searchIcon.setVisibility(View.GONE);

                    String receiveKey = searchEditText.getText().toString();

                    searchFamilyTrees(receiveKey);

                    if (clearIcon.getVisibility() == View.GONE)
                        clearIcon.setVisibility(View.VISIBLE);
                } else {
                    searchIcon.setVisibility(View.VISIBLE);
                    if (clearIcon.getVisibility() == View.VISIBLE) {
                        clearIcon.setVisibility(View.GONE);
                    }
                    // An emptied query shows the whole list again, however the text was deleted.
                    emptyTextView.setVisibility(View.GONE);
                    displayedList.clear();
                    displayedList.addAll(allFamilyTrees);
                    familySearchAdapter.notifyDataSetChanged();
                }
            }
        });

        // Handles a delete key while the field reads empty. Deleting from an already empty field
        // changes no text, so afterTextChanged never fires; this branch is what restores the full
        // list and hides the clear icon then. Returning false still passes the key on to the
        // field.
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String receiveKey = searchEditText.getText().toString();
                    if (receiveKey.length() == 0) {
                        emptyTextView.setVisibility(View.GONE);
                        clearIcon.setVisibility(View.GONE);
                        displayedList.clear();
                        displayedList.addAll(allFamilyTrees);
                        if (familySearchAdapter != null)
                            familySearchAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });

        // The keyboard's search key filters at once with the current text, or shows the
        // at-least-one-character toast for an empty field. Returning true consumes the action.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String receiveKey = searchEditText.getText().toString();
                    if (!TextUtils.isEmpty(receiveKey)) {
                        searchFamilyTrees(receiveKey);
                    } else {
                        ToastUtil.showToast(getContext(), "最少输入一个字");
                    }
                    return true;
                }
                return false;
            }
        });

        // The lists are created before the adapter, which receives displayedList. The listeners
        // above can only fire on later user input, so they never see these fields unset.
        displayedList = new ArrayList<>();
        filteredList = new ArrayList<>();
        allFamilyTrees = new ArrayList<>();
        familySearchAdapter = new FamilySearchAdapter(getContext(), displayedList, new FamilySearchAdapter.FamilySearchListItemClick() {
            @Override
            public void onInfoClick(String treeId) {
                // Opens the member screen for the tapped tree with request code 100, passing the
                // id and from = 1. Its result returns through onActivityResult.
                Intent familyTreeIntent = new Intent(getContext(), FamilyTreeMembersInfoActivity.class);
                familyTreeIntent.putExtra("id", treeId);
                familyTreeIntent.putExtra("from", 1);
                startActivityForResult(familyTreeIntent, 100);
            }

            @Override
            public void onHomeClick(final int type) {

                // The share message is built and sent on a pool thread, which keeps the thumbnail
                // conversion and the SDK call off the UI thread.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        // The invitation link carries the stored user id as a query parameter.
                        webpage.webpageUrl = "https://m.familytree.example/invitation.html?userId="
                                + SpConstant.getInstance(getContext()).getUserId();

                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        String title = "";
                        String desc = "";
                        // Type 0 sends the create-a-tree invitation; any other value sends the
                        // come-back reminder. Both descriptions start with the stored user name.
                        if (type == 0) {
                            title = "创建一棵家庭树 营造一片精神家园";
                            desc = SpConstant.getInstance(getContext()).getName() + "邀请您加入寻根社区，共同创建属于你们的家庭树。";
                        } else {
                            title = "您已经在外漂泊多日 家人们都在等你";
                            desc = SpConstant.getInstance(getContext()).getName() +
                                    "提醒您回归寻根社区，共同创建属于你们的家庭树";
                        }
                        byte[] thumb = Utilities.drawableToBytes(getContext(), R.drawable.share_new_logo);
                        // The thumbnail is optional. When drawableToBytes returns null, the
                        // message goes out with no thumbnail.
                        if (thumb != null) {
                            msg.thumbData = thumb;
                        }
                        msg.title = title;
                        msg.description = desc;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction string tags this request, so the WeChat SDK's response
                        // can be matched to it.
                        req.transaction = SocialUtils.buildTransaction("webpage");
                        req.message = msg;
                        // WXSceneSession shares into a chat conversation rather than to Moments.
                        req.scene = SendMessageToWX.Req.WXSceneSession;

                        WeChat.getWXApi(getContext().getApplicationContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(runnable);
            }

            @Override
            public void onFieldEmpty(String treeId, String emptyType) {
                // Opens the member editor for the tree with request code 101. It passes the id,
                // from = 1, and the emptyType reported by the row as "type".
                Intent personsInfoIntent = new Intent(getContext(), NewUpdateMemberActivity.class);
                personsInfoIntent.putExtra("id", treeId);
                personsInfoIntent.putExtra("from", 1);
                personsInfoIntent.putExtra("type", emptyType);
                startActivityForResult(personsInfoIntent, 101);
            }

            @Override
            public void onMobileCall(final String mobile) {
                Utilities.dialPhone(getContext(), mobile);
            }
        });

        familySearchList.setAdapter(familySearchAdapter);

        loadFamilyTrees();
    }

    /**
     * Calls must start from cleared lists, as onActivityResult and refreshList do, because the
     * results are appended. The first call from onViewCreated starts from the empty lists created
     * there.
     */
    private void loadFamilyTrees() {
        familytreeApi.fetchFamilyTree(SpConstant.getInstance(getContext()).getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<FamilyTreeListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FamilyTreeListBean familyTreeListBean) {
                        handleTreeList(familyTreeListBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // Copies every fetched tree into both lists. With zero trees, the empty view
                    // gets the add-members hint instead of the no-results text set by
                    // searchFamilyTrees, so whichever method ran last decides the message.
                    public void handleTreeList(FamilyTreeListBean familyTreeListBean) {
                        allFamilyTrees.addAll(familyTreeListBean.getData());
                        displayedList.addAll(allFamilyTrees);
                        familySearchAdapter.notifyDataSetChanged();
                        if (displayedList.size() <= 0) {
                            emptyTextView.setText("快去添加家庭成员吧");
                            emptyTextView.setVisibility(View.VISIBLE);
                        } else {
                            emptyTextView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftree_list_back_iv:
                getActivity().onBackPressed();
                break;
            case R.id.ftree_list_clear_iv:
                emptyTextView.setVisibility(View.GONE);
                // Setting empty text runs afterTextChanged, which hides the clear icon, shows the
                // search icon and refills the list; the next lines refill it once more.
                searchEditText.setText("");
                displayedList.clear();
                displayedList.addAll(allFamilyTrees);
                familySearchAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Case-sensitive substring match on each tree name, keeping the order of allFamilyTrees. With
     * names Lin Tree, Wu Tree and Lin Home, the key Lin shows Lin Tree and Lin Home; the key lin
     * matches nothing and shows the no-results text. An empty key would match every name, but both
     * callers pass only non-empty text.
     */
    public void searchFamilyTrees(String receiveKey) {
        filteredList.clear();
        for (int i = 0; i < allFamilyTrees.size(); i++) {
            FamilyTreeListBean.DataBean dataBean = allFamilyTrees.get(i);
            if (dataBean.getName().contains(receiveKey)) {
                filteredList.add(dataBean);
            }
        }
        displayedList.clear();
        displayedList.addAll(filteredList);
        if (displayedList.size() <= 0) {
            emptyTextView.setText("什么都没有搜到哦！");
            emptyTextView.setVisibility(View.VISIBLE);
            familySearchAdapter.notifyDataSetChanged();
        } else {
            emptyTextView.setVisibility(View.GONE);
            familySearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The result code decides here, not the request code, so a 300 from either screen (100 or 101)
     * reloads; any other result code leaves the list as it is. The selection is reset to -1 and
     * the emptied list is drawn before the asynchronous reload, so no stale row stays visible or
     * selected while it runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 300) {
            allFamilyTrees.clear();
            displayedList.clear();
            familySearchAdapter.setSelectedPosition(-1);
            familySearchAdapter.notifyDataSetChanged();
            loadFamilyTrees();
        }
    }

    /**
     * Does the same reset and reload as a 300 result, for callers outside the fragment.
     */
    public void refreshList() {
        allFamilyTrees.clear();
        displayedList.clear();
        familySearchAdapter.setSelectedPosition(-1);
        familySearchAdapter.notifyDataSetChanged();
        loadFamilyTrees();
    }
}
