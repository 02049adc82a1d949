/*
 * A family-name picker with a list of initials and a four-column grid of the names for the chosen
 * initial. initListeners creates empty lists shared with both adapters, asks the presenter for the
 * names and shows a loading indicator. onFamilyNameListLoaded groups the names by initial, refills
 * the shared lists and refreshes both adapters. Tapping an initial changes what the grid shows.
 * Tapping a name sends it to the FirstNameSelectListener, with "全部" turned into "".
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanSearchContract;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanSearchPresenter;
import cn.beldaria.familytree.ui.adapter.FamilyCircleSearchFirstNameAdapter;
import cn.beldaria.familytree.ui.adapter.FamilySearchListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FamilyClanSearchNameFragment extends
        BaseMvpFragment<FamilyClanSearchContract.PresenterImpl>
        implements FamilyClanSearchContract.ViewImpl, FamilySearchListAdapter.OnLetterSelectListener, FamilyCircleSearchFirstNameAdapter.OnFirstNameSelectListener {
    @BindView(R.id.lv_name_first_letter)
    ListView lvNameFirstLetter;
    @BindView(R.id.rv_first_name)
    RecyclerView rvFirstName;

    /**
     * A LinkedHashMap keeps the initials in the order they are first seen in the response. That
     * order becomes the order of the letter column.
     */
    private LinkedHashMap<String, List<FamilyNameListEntity.DataBean>> groupedNames;
    /**
     * letters and currentNames are the same list objects the adapters hold. They are cleared and
     * refilled, never replaced, so notifyDataSetChanged shows the new contents.
     */
    private List<String> letters;
    private List<FamilyNameListEntity.DataBean> currentNames;
    private FamilySearchListAdapter letterAdapter;
    private FirstNameSelectListener firstNameListener;
    private FamilyCircleSearchFirstNameAdapter firstNameAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_search_name;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        currentNames = new ArrayList<>();
        firstNameAdapter = new FamilyCircleSearchFirstNameAdapter(getContext(), currentNames, this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvFirstName.setLayoutManager(layoutManager);
        rvFirstName.setAdapter(firstNameAdapter);
        letters = new ArrayList<>();
        letterAdapter = new FamilySearchListAdapter(getContext(), letters, this);
        lvNameFirstLetter.setAdapter(letterAdapter);

        groupedNames = new LinkedHashMap<>();


        // The loading indicator is hidden again in onFamilyNameListLoaded or onRequestFailed.
        getPresenter().loadFamilyNames();
        showLoading("");
    }

    @Override
    public FamilyClanSearchContract.PresenterImpl createPresenter() {
        return new FamilyClanSearchPresenter(getContext(), this);
    }

    @Override
    public void showSearchClans(FamilyClanListEntity familyClanListEntity) {

    }

    @Override
    public void onFamilyNameListLoaded(FamilyNameListEntity familyNameList) {
        hideLoading();
        groupedNames.clear();

        // A made-up entry is put at index 0 of the response's own data list. Its initial is "全部",
        // so it forms its own group and that group is listed first. For example, data whose first
        // initial is "Z" produces letters ["全部", "Z", ...].
        FamilyNameListEntity.DataBean all = new FamilyNameListEntity.DataBean();
        all.setDomain("");
        all.setFamilyName("全部");
        all.setName("");
        all.setInitial("全部");
        familyNameList.getData().add(0, all);

        for (FamilyNameListEntity.DataBean familyNameBean : familyNameList.getData()) {
            String letter = familyNameBean.getInitial();
            // A group is created the first time a name with that initial appears.
            if (!groupedNames.containsKey(letter)) {
                groupedNames.put(letter, new ArrayList<FamilyNameListEntity.DataBean>());
            }
            groupedNames.get(letter).add(familyNameBean);
        }
        letters.clear();
        letters.addAll(groupedNames.keySet());
        currentNames.clear();
        // On first load, the grid shows the first group, which is the "全部" entry.
        if (letters.size() > 0 && groupedNames.get(letters.get(0)) != null) {
            currentNames.addAll(groupedNames.get(letters.get(0)));
        }

        firstNameAdapter.notifyDataSetChanged();
        letterAdapter.notifyDataSetChanged();


    }

    @Override
    public void showSearchJoinApply(ApplyFamilyCiclerEntity applyFamilyCiclerEntity) {

    }


    @Override
    public void onLetterSelected(String letter) {
        // An initial with no group leaves the grid empty. The adapter's selection is reset only
        // when a group is found.
        if (groupedNames.containsKey(letter)) {
            currentNames.clear();
            currentNames.addAll(groupedNames.get(letter));
            firstNameAdapter.setSelectedPosition(-1);
        } else {
            currentNames.clear();
        }
        firstNameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFirstNameSelected(FamilyNameListEntity.DataBean name) {
        String familyName = name.getFamilyName();
        // "全部" is sent as an empty string to mean no family-name filter.
        if (familyName.equals("全部")) {
            familyName = "";
        }

        firstNameListener.onFirstNameSelected(familyName);
    }

    @Override
    public void onRequestFailed(String errorMsg) {
        super.onRequestFailed(errorMsg);
        hideLoading();
    }

    public void setFirstNameSelectListener(FirstNameSelectListener firstNameSelectListener) {
        this.firstNameListener = firstNameSelectListener;
    }

    public interface FirstNameSelectListener {
        void onFirstNameSelected(String name);
    }

}
