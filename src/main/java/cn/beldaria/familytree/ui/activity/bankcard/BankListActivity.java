/*
 * Shows a fixed list of banks with icons and returns the chosen bank name to the caller. The bank
 * passed in the "type" extra goes to the adapter as the current choice. Tapping a row, pressing
 * back or tapping the toolbar's navigation icon each finishes with result code 1 and the bank name
 * in the "data" extra. Back and navigation return the name that came in, because a row tap
 * finishes as soon as it changes it.
 */
package cn.beldaria.familytree.ui.activity.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.ui.adapter.BankListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 选择银行列表专用Activity
 */
public class BankListActivity extends ZupuCommonActivity {
    @BindView(R.id.recy_banklist)
    RecyclerView recyBanklist;
    @BindView(R.id.toolbar2)
    Toolbar toolbar2;
    BankListAdapter bankAdapter;
    private List<String> bankNames = new ArrayList<>();
    /**
     * Value 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so the caller has to test for 1.
     */
    private final int resultCode = 1; //回调码
    private Map<String, Integer> bankIconsByName = new TreeMap<>();
    /**
     * Parallel to bankIconRes: entry i here and entry i there are the same bank, e.g. index 6
     * pairs 浦发银行 with pufa_pic. Both arrays hold 17 entries and must keep the same order.
     */
    String[] bankNameArray = {"招商银行", "中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "交通银行", "浦发银行",
            "光大银行", "北京银行", "民生银行",  "中信银行", "平安银行", "邮政银行", "宁波银行", "南京银行",
            "上海农商", "东亚银行"};  //银行名称
    String selectedBank = "";
    int[] bankIconRes = {R.drawable.zhaoshang, R.drawable.gongshang, R.drawable.jianshe, R.drawable.nongye, R.drawable.zhongguo,
            R.drawable.jiaotong, R.drawable.pufa_pic, R.drawable.guangda, R.drawable.beijing, R.drawable.minsheng, R.drawable.zhongxin,
            R.drawable.pingan, R.drawable.youzhen, R.drawable.ningbo, R.drawable.nanjing,
            R.drawable.shanghainongshang, R.drawable.dongya}; //银行图标

    @Override
    public void onBackPressed() {
        Intent mi = new Intent();
        mi.putExtra("data", selectedBank);
        setResult(resultCode, mi);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banklist);
        ButterKnife.bind(this);
        // This is null if the caller sent no "type" extra, and that null is then returned in
        // "data".
        selectedBank = getIntent().getStringExtra("type");
        bankIconsByName.clear();
        toolbar2.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mi = new Intent();
                mi.putExtra("data", selectedBank);
                setResult(resultCode, mi);
                finish();
            }
        });
        // The loop is bounded by the name array's length, so bankIconRes must be at least as long
        // or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < bankNameArray.length; i++) {
            bankIconsByName.put(bankNameArray[i], bankIconRes[i]);
        }
        bankAdapter = new BankListAdapter(getApplicationContext(), bankNameArray, bankIconRes, selectedBank);
        recyBanklist.setLayoutManager(new LinearLayoutManager(BankListActivity.this));
        bankAdapter.setItemClickListener(new BankListAdapter.ItemInterfacr() {
            @Override
            public void onItemClick(int postion) {
                // The adapter position is used directly as an index into bankNameArray, so rows
                // must be shown in array order.
                selectedBank = bankNameArray[postion];
                Intent mi = new Intent();
                mi.putExtra("data", selectedBank);
                setResult(resultCode, mi);
                finish();
            }
        });
        recyBanklist.setAdapter(bankAdapter);
    }
}
