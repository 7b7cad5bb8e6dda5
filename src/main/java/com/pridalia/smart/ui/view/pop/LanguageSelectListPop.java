/*
 * Shows a bottom-sheet dialog with a single-choice list of language items, plus two mutually
 * exclusive check boxes at the top that record a left (0) or right (1) choice in mCheckGlassPhone.
 * The constructor stores the title, side and list, then init() builds every view and listener
 * once. Tapping a row marks only that row selected and remembers its position and item. Confirm
 * reports that position and item to the registered OnSelectListener and then closes the dialog.
 * Callers set the listener and call show(View) to get the full-width bottom layout.
 */
package com.pridalia.smart.ui.view.pop;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.smart.R;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.ui.adapter.BaseRecyclerAdapter;
import com.pridalia.smart.ui.adapter.BaseViewHolder;
import com.pridalia.smart.utils.DrawUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectListPop extends Dialog {
    private Context mContext;
    private View mContentView;
    private List<LanguagePopItem> data = new ArrayList<>();
    private OnSelectListener onSelectListener = null;
    /**
     * mPosition and mPopItem hold the last tapped row; mPopItem stays null until a row is tapped
     * or confirm finds a preselected row.
     */
    private int mPosition;
    private LanguagePopItem mPopItem;
    private String title = "";


    //默认0: 点击选择中左侧；1：点击选择中右侧
    private int mCheckGlassPhone;
    private CheckBox mCheckBoxLeft;
    private CheckBox mCheckBoxRight;

    public LanguageSelectListPop(Context context, String title,int checkGlassPhone, List<LanguagePopItem> data) {
        // A generated style id is nonzero, so getThemeResId returns R.style.BottomSheetDialog
        // unchanged.
        super(context, getThemeResId(context, R.style.BottomSheetDialog));
        this.mContext = context;
        this.title = title;
        this.data = data;
        this.mCheckGlassPhone = checkGlassPhone;
        init();
    }

    /**
     * Only a zero id triggers the lookup: first the theme's bottomSheetDialogTheme attribute,
     * otherwise Material's light bottom-sheet dialog style.
     */
    private static int getThemeResId(Context context, int themeId) {
        if (themeId == 0) {
            TypedValue typedValue = new TypedValue();
            if (context.getTheme()
                    .resolveAttribute(com.google.android.material.R.attr.bottomSheetDialogTheme, typedValue, true)) {
                themeId = typedValue.resourceId;
            } else {
                themeId = com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return themeId;
    }


    protected void init() {
        // It is inflated without a parent, so the window size comes from show(View), not from the
        // layout root.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_language_select_list, null);
        RecyclerView recyclerView = mContentView.findViewById(R.id.rv_list);

        ImageView ivExchange = mContentView.findViewById(R.id.pop_iv_exchange);
        mCheckBoxLeft = mContentView.findViewById(R.id.pop_tv_translate_left);
        mCheckBoxRight = mContentView.findViewById(R.id.pop_tv_translate_right);

        // The initial state is applied before the check listeners are attached, so it does not run
        // them; mCheckGlassPhone already holds the constructor value.
        selectCheckTop(mCheckGlassPhone);

        ivExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two labels swap; which box is checked and mCheckGlassPhone stay as they
                // were.
                String leftText = mCheckBoxLeft.getText().toString();
                String rightText = mCheckBoxRight.getText().toString();
                mCheckBoxLeft.setText(rightText);
                mCheckBoxRight.setText(leftText);

            }
        });

        mCheckBoxLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked transition acts; unchecking a box leaves mCheckGlassPhone at
                // its last value.
                if(isChecked){
                    mCheckGlassPhone = 0;
                    // Unchecking the other box calls its listener with false, which does nothing,
                    // so the two listeners do not call each other back and forth.
                    mCheckBoxRight.setChecked(false);
                }
            }
        });

        mCheckBoxRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mCheckGlassPhone = 1;
                    mCheckBoxLeft.setChecked(false);
                }
            }
        });



        adapter = new BaseRecyclerAdapter<LanguagePopItem>(mContext, R.layout.item_select_pop, data) {

            @Override
            public void convert(BaseViewHolder holder, LanguagePopItem model, final int position) {
                ImageView item_type = holder.getView(R.id.iv_type);
                ImageView ivSelect = holder.getView(R.id.iv_state);
                TextView tvName = holder.getView(R.id.tv_item);
                tvName.setText(model.name);
                item_type.setVisibility(View.GONE);

                // Selected rows get the checked icon; unselected rows get the empty icon and black
                // text.
                if (model.isSelect) {
                    ivSelect.setImageResource(R.drawable.pic_check_checked);
                } else {
                    ivSelect.setImageResource(R.drawable.pic_check_uncheck);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                // The divider is hidden on the last row, for example position 4 when there are 5
                // items.
                if (position == data.size() - 1) {
                    holder.setVisibility(R.id.line, false);
                }
            }
        };


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));


        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                LogUtils.d("selectlist OnItemClickListener:" + position);
                mPopItem = data.get(position);
                mPosition = position;

                // Selection is exclusive: tapping position 2 of 4 items leaves the flags false,
                // false, true, false.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).isSelect = true;
                    } else {
                        data.get(i).isSelect = false;
                    }
                }
                // A full refresh rebinds every row so the old check mark is cleared along with the
                // new one drawn.
                adapter.notifyDataSetChanged();
            }
        });
        TextView tvCancel = mContentView.findViewById(R.id.pop_tv_cancel);
        TextView tvConfirm = mContentView.findViewById(R.id.pop_tv_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm only closes the dialog.
                if (onSelectListener != null) {
                    // If no row was tapped since creation, the preselected row is reported.
                    if (mPopItem == null) {
                        // If no item has isSelect set, mPopItem stays null and mPosition keeps its
                        // default 0, so the listener receives (0, null).
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).isSelect) {
                                mPopItem = data.get(i);
                                mPosition = i;
                                break;
                            }
                        }
                    }
                    onSelectListener.onSelect(mPosition, mPopItem);
                }
                dismiss();
            }
        });

        setContentView(mContentView);
    }


    /**
     * Any value other than 0 checks the right box.
     */
    private void selectCheckTop(int checkPhone) {
        //默认0: 点击选择中左侧；1：点击选择中右侧
        if(checkPhone == 0){
            mCheckBoxLeft.setChecked(true);
            mCheckBoxRight.setChecked(false);
        }else{
            mCheckBoxLeft.setChecked(false);
            mCheckBoxRight.setChecked(true);
        }
    }


    BaseRecyclerAdapter<LanguagePopItem> adapter;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setData(String title, List<LanguagePopItem> data) {

        this.data = data;
        this.title = title;
    }

    /**
     * Zero decor padding with full width, content height and bottom gravity makes the sheet span
     * the screen edge at the bottom; the plain show() does not apply these settings.
     */
    public void show(View anchorView) {

        Window window = getWindow();
        int padding = DrawUtil.dp2px(mContext, 0);
        window.getDecorView().setPadding(padding, padding, padding, padding);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
        show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * name is the row label; isSelect drives the check icon and the confirm fallback; value
     * travels to the listener unchanged.
     */
    public static class LanguagePopItem {
        public String name;
        public boolean isSelect;

        public int value;

        public LanguagePopItem(String name, boolean isSelect, int value) {
            this.name = name;
            this.isSelect = isSelect;
            this.value = value;
        }
    }

    /**
     * Receives the confirmed row index and its item.
     */
    public interface OnSelectListener {
        void onSelect(int position, LanguagePopItem model);
    }

}
