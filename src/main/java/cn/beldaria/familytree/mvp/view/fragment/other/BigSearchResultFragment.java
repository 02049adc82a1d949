/*
 * Shows paged search results for a keyword, filtered by a type chosen from a row of radio buttons
 * built from a dictionary the presenter loads. initListeners asks for the dictionary; showDictList
 * adds one button per entry, tagged "id,value", and starts the first search with the first entry's
 * value. Type changes, label taps in results, refresh and load-more all call searchAll with the
 * shared keyword, typeValue and pageIndex. showSearchResult replaces the list on page 0 and
 * appends otherwise, and a failed or empty response steps pageIndex back so the same page is
 * retried.
 */
package cn.beldaria.familytree.mvp.view.fragment.other;

import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.other.BigSearchContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.other.BigSearchEntity;
import cn.beldaria.familytree.mvp.model.other.BigSearchListEntity;
import cn.beldaria.familytree.mvp.presenter.other.BigSearchPresenter;
import cn.beldaria.familytree.mvp.view.activity.entry.EntryDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.other.BigSearchAdapter;
import cn.beldaria.familytree.utils.ViewTypeUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BigSearchResultFragment extends BaseMvpFragment<BigSearchContract.PresenterImpl> implements BigSearchContract.ViewImpl, BigSearchAdapter.BigSearchClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private BigSearchAdapter adapter;

    /**
     * Search state shared by every searchAll call. pageIndex 0 means the first page, and
     * showSearchResult clears the list only on that page.
     */
    private String keyword = "";
    private int pageIndex = 0;
    private String typeValue = "";

    /**
     * Ids given to the dynamically built buttons, indexed by position, so positions must stay
     * within 0 to 12.
     */
    private final int[] radioButtonIds = {
            R.id.rb_0,
            R.id.rb_1,
            R.id.rb_2,
            R.id.rb_3,
            R.id.rb_4,
            R.id.rb_5,
            R.id.rb_6,
            R.id.rb_7,
            R.id.rb_8,
            R.id.rb_9,
            R.id.rb_10,
            R.id.rb_11,
            R.id.rb_12,
    };

    /**
     * Builds one type button. The tag joins id and value with a comma, e.g. id 7 and value "news"
     * give "7,news", which later code splits to recover each part. Only position 0 starts checked
     * and bold.
     */
    private void addTypeButton(RadioGroup rgPerson, String label, String id, String value, int position) {
        RadioButton rbAll = new RadioButton(getContext());
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_16);
        rbAll.setLayoutParams(lp);
        rbAll.setText(label);
        rbAll.setTag(id + "," + value);
        rbAll.setTextColor(getResources().getColorStateList(R.drawable.selector_big_search_type_text_color));
        rbAll.setId(radioButtonIds[position]);
        rbAll.setButtonDrawable(null);
        rbAll.setGravity(Gravity.CENTER);
        // The dimension is already in pixels, so the size is set in px units rather than sp to
        // avoid scaling it twice.
        rbAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        boolean isSelect = position == 0;
        // setTextAppearance(int) needs API 23, so on older devices the selected button keeps
        // normal weight.
        if (isSelect && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rbAll.setTextAppearance(R.style.text_bold);
        }
        rbAll.setChecked(isSelect);
        rgPerson.addView(rbAll);
    }

    @Override
    protected BigSearchContract.PresenterImpl createPresenter() {
        return new BigSearchPresenter(getContext(), this);
    }

    @Override
    public void showDictList(DictListEntity entity) {
        if (entity != null && entity.getData() != null) {
            for (int i = 0; i < entity.getData().size(); i++) {
                // In debug builds the loop stops at the first entry whose label equals this fixed
                // string, so that entry and every later one get no button.
                if (Constants.isDebug && entity.getData().get(i).getLabel().equals("纪念馆"))
                    break;
                addTypeButton(rgType, entity.getData().get(i).getLabel(), entity.getData().get(i).getId() + "", entity.getData().get(i).getValue(), i);
            }
            // The initial search uses the first dictionary entry's value, which matches the button
            // that addTypeButton checked.
            pageIndex = 0;
            typeValue = entity.getData().get(0).getValue();
            getPresenter().searchAll(keyword, typeValue, pageIndex);
        }
    }

    /**
     * This can run before the presenter exists. In that case only the keyword is stored, and the
     * search started by showDictList picks it up.
     */
    public void setKeyword(String keyword) {
        pageIndex = 0;
        this.keyword = keyword;
        if (getPresenter() != null) {
            getPresenter().searchAll(this.keyword, typeValue, pageIndex);
        }
    }

    @Override
    protected void initListeners() {
        adapter = new BigSearchAdapter(getContext(), this);
        LinearLayoutManager llManager = new LinearLayoutManager(getContext());
        rvSearchResult.setAdapter(adapter);
        rvSearchResult.setLayoutManager(llManager);
        // The dictionary request drives the rest of setup: its response builds the type buttons
        // and fires the first search.
        getPresenter().loadSearchDict();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_big_search_result;
    }

    @Override
    protected void initData() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Walks every button so that the checked one turns bold and all the others return
                // to normal text.
                for (int i = 0; i < rgType.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) rgType.getChildAt(i);
                    if (rb.getId() == checkedId) {
                        rb.setChecked(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            rb.setTextAppearance(R.style.text_bold);
                        }
                        pageIndex = 0;
                        try {
                            // Takes the value half of the "id,value" tag. An empty value, e.g. tag
                            // "7,", splits to a single element, so index 1 throws and typeValue
                            // falls back to an empty string.
                            typeValue = ((String) rb.getTag()).split(",")[1];
                        } catch (Exception e) {
                            typeValue = "";
                            e.printStackTrace();
                        }
                        getPresenter().searchAll(keyword, typeValue, pageIndex);
                        if (adapter != null) {
                            String label = rb.getText().toString();
                            // Labels in results are shown only when the checked button's text is
                            // one of these two fixed strings.
                            adapter.setShowLabel(label.equals("全部") || label.equals("推荐"));
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            rb.setTextAppearance(R.style.text_normal);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initViews(View views) {
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
    }

    /**
     * Runs when a label inside a result item is tapped. It finds the button whose tag id equals
     * that label, checks it, scrolls it into view and searches that type from page 0.
     */
    @Override
    public void onLabelClick(String label) {
        adapter.setShowLabel(false);
        for (int i = 0; i < rgType.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgType.getChildAt(i);
            if (((String) rb.getTag()).split(",")[0].equals(label)) {
                rb.setChecked(true);
                int scrollX = hsv.getScrollX();
                int childLeft = rb.getLeft();
                // Scrolling by the button's left edge minus the current scroll moves that edge to
                // the view's left side; e.g. left 600 and scroll 200 scroll by 400.
                int scrollDx = childLeft - scrollX;
                hsv.smoothScrollBy(scrollDx, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rb.setTextAppearance(R.style.text_bold);
                }
                pageIndex = 0;
                try {
                    typeValue = ((String) rb.getTag()).split(",")[1];
                } catch (Exception e) {
                    typeValue = "";
                    e.printStackTrace();
                }
                getPresenter().searchAll(keyword, typeValue, pageIndex);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rb.setTextAppearance(R.style.text_normal);
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        getPresenter().searchAll(keyword, typeValue, pageIndex);
    }

    @Override
    public void onRequestFailed(String failedMsg) {
        super.onRequestFailed(failedMsg);
        // isLoading is true only during a load-more. A failed refresh therefore leaves pageIndex
        // at 0, while a failed load-more undoes the increment from onLoadMore, e.g. 3 goes back to
        // 2.
        if (refreshlayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();
    }

    @Override
    public void onItemClick(String tips, int position) {
        // The viewId is parsed here only for the fallback branch; an unparsable id becomes -1.
        BigSearchEntity entity = adapter.getItem2(position);
        int showType = entity.getViewType();
        int sourceId;
        try {
            sourceId = Integer.parseInt(entity.getViewId());
        } catch (Exception e) {
            sourceId = -1;
            e.printStackTrace();
        }
        // Specific view types open their screens directly. In this first case a non-positive
        // source type means not joined, and a parse failure is caught and logged so nothing opens.
        // Any other type goes to ViewTypeUtil with the link and the parsed id.
        if(showType==18){
            try {
                boolean isJoin = Integer.parseInt(entity.getSourceType())>0;
                IntentConstant.startFamilyClanByType(getContext(),isJoin,Integer.parseInt(entity.getViewId()),entity.getFamilyName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (showType == 27 || showType == 28) {
            IntentConstant.startNewsDetail(getContext(), Long.parseLong(entity.getViewId()));
        } else if (showType == 19) {
            //话题详情
            startActivity(new Intent(getContext(), TopicDetailActivity.class)
                    .putExtra("topic_id", Long.parseLong(entity.getViewId()))
                    .putExtra("topic_type", "talk"));
        } else if (showType == 55) {
            IntentConstant.startUserMainPage(getContext(), entity.getViewId());
        } else if (showType == 40 || showType == 1002) {
            startActivity(new Intent(getContext(), EntryDetailActivity.class).putExtra("family_name", "").putExtra("user_id", Integer.parseInt(entity.getViewId())));
        } else {
            ViewTypeUtil.openTargetByViewType(getContext(),showType,entity.getLink(),sourceId);
        }
    }

    @Override
    public void showSearchResult(BigSearchListEntity entity) {
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();
        if (entity != null && entity.getData() != null) {
            // Labels show only while the first type button is checked, overriding what the change
            // listener set.
            boolean isShowLabel = rgType.getChildCount() > 0 && rgType.getCheckedRadioButtonId() == rgType.getChildAt(0).getId();
            adapter.setShowLabel(isShowLabel);
            // Page 0 replaces the list and scrolls to the top; later pages are appended.
            if (pageIndex == 0) {
                adapter.clearItems();
                rvSearchResult.scrollToPosition(0);
            }
            if (Constants.isDebug) {
                //过滤类型为111的数据
                List<BigSearchEntity> dataList = new ArrayList<>();
                for (int i = 0; i < entity.getData().size(); i++) {
                    if (entity.getData().get(i).getViewType() != 111) {
                        dataList.add(entity.getData().get(i));
                    }
                }

                adapter.addItems(dataList);
            } else {
                adapter.addItems(entity.getData());
            }
            // The count covers every page loaded so far, so an empty later page keeps the no-data
            // text hidden.
            if (adapter.getItemCount() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        } else if (pageIndex > 0) {
            pageIndex--;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex advances before the request and is stepped back if the request fails.
        pageIndex++;
        getPresenter().searchAll(keyword, typeValue, pageIndex);
    }
}
