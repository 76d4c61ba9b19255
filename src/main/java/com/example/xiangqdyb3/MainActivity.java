/*
 * Hosts three bottom tabs over one content frame; each tab is a clickable area with an icon and a
 * label. BaseActivity's onCreate injects the views, then initView shows tab 0 and initListener
 * wires the three areas. A click maps its area to an index and passes that index to two methods:
 * initFragments swaps the visible fragment, and setImageAndTextColor restyles the tabs. The
 * fragments array is the state they share, and both icon arrays use the same index order.
 */
package com.example.xiangqdyb3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xiangqdyb3.main.cfd.fragment.WealthFragment;
import com.example.xiangqdyb3.main.information.fragment.InformationFragment;
import com.example.xiangqdyb3.main.jk.fragment.LoanFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 主界面：首页、贷款、资讯三个tab
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.ll_wealth)
    private View ll_wealth;
    @ViewInject(R.id.ll_loan)
    private View ll_loan;
    @ViewInject(R.id.ll_information)
    private View ll_information;
    @ViewInject(R.id.img_wealth)
    private ImageView img_wealth;
    @ViewInject(R.id.img_loan)
    private ImageView img_loan;
    @ViewInject(R.id.img_information)
    private ImageView img_information;
    @ViewInject(R.id.tv_wealth)
    private TextView tv_wealth;
    @ViewInject(R.id.tv_loan)
    private TextView tv_loan;
    @ViewInject(R.id.tv_information)
    private TextView tv_information;

    /**
     * Slots 0, 1 and 2 follow the tab order. A slot stays null until its tab is first shown, so
     * each fragment is created at most once per activity.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * Paired by index with selectedIcons and with the image views in setImageAndTextColor.
     * Reordering one array without the others mismatches the icons.
     */
    private final int[] normalIcons = {R.mipmap.tab_wealth_normal, R.mipmap.tab_loan_normal, R.mipmap.tab_information_normal};
    private final int[] selectedIcons = {R.mipmap.tab_wealth_selected, R.mipmap.tab_loan_selected, R.mipmap.tab_information_selected};

    @Override
    protected void initView() {
        initFragments(0);
        setImageAndTextColor(0);
    }

    @Override
    protected void initListener() {
        ll_wealth.setOnClickListener(this);
        ll_loan.setOnClickListener(this);
        ll_information.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the first two areas maps to 2. Only the three areas get this
        // listener.
        int index = v == ll_wealth ? 0 : v == ll_loan ? 1 : 2;
        initFragments(index);
        setImageAndTextColor(index);
    }

    /**
     * 显示第index个tab的Fragment，第一次显示时创建，其余的隐藏
     */
    public void initFragments(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every existing fragment is hidden first and then one is shown, so exactly one stays
        // visible. For example, switching from tab 0 to tab 1 for the first time hides
        // WealthFragment and adds LoanFragment.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // A null slot means this tab was never shown. The fragment is created and added only then,
        // and later visits just show it, which keeps its state.
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new WealthFragment() : index == 1 ? new LoanFragment() : new InformationFragment();
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
    }

    /**
     * 选中的tab显示选中的图标和文字颜色，其余的恢复
     */
    public void setImageAndTextColor(int index) {
        // Views are listed in tab order so that index i selects the matching icon pair. For
        // example, index 1 gives the loan tab the selected icon and colorPrimary, and the other
        // two tabs get the normal icon and tab_normal.
        ImageView[] images = {img_wealth, img_loan, img_information};
        TextView[] texts = {tv_wealth, tv_loan, tv_information};
        for (int i = 0; i < images.length; i++) {
            images[i].setImageResource(i == index ? selectedIcons[i] : normalIcons[i]);
            texts[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.tab_normal));
        }
    }
}
