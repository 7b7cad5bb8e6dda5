/*
 * An edit dialog for a name, prefilled from setContent, that checks the input on confirm before
 * passing it to the SelectListener. onCreate copies name into the EditText once, so setContent
 * must be called before the dialog is first shown. Confirm rejects empty text, text equal to the
 * original, and text over 20 bytes, each with a toast while the dialog stays open. Only a valid
 * name reaches onConfirm and closes the dialog, and cancel simply dismisses.
 */
package com.pridalia.smart.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pridalia.smart.R;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.utils.DrawUtil;
import com.jieli.component.utils.ToastUtil;

public class EditNamePop extends Dialog {
    private SelectListener onSelectListener = null;
    /**
     * Holds the starting text and also serves as the value for the "unchanged" check on confirm.
     */
    private String name = "";

    public EditNamePop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.pop_edit_name, null);
        EditText etName = contentView.findViewById(R.id.et_name);
        ImageView ivClear = contentView.findViewById(R.id.iv_clear);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        etName.setText(name);
        // Clearing only empties the field; the dialog stays open.
        ivClear.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                etName.setText("");
            }
        });
        tvCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                String string = etName.getText().toString();
                LogUtils.d("set name : "+string+" length : "+string.getBytes().length);
                if (TextUtils.isEmpty(string)) {
                    ToastUtil.showToastShort(R.string.tip_empty_device_name);
                    return;
                } else if(string.equals(name)){
                    ToastUtil.showToastShort(R.string.tip_same_device_name);
                }else {
                    // Counts bytes in the platform default charset, not characters. For example,
                    // 20 ASCII letters pass, while 7 characters of 3 bytes each make 21 bytes and
                    // are rejected.
                    if(string.getBytes().length>20){
                        ToastUtil.showToastShort(R.string.tip_name_to_long);
                        return;
                    }
                    // The listener may be null; the dialog still dismisses after a valid name.
                    if (onSelectListener != null) {
                        onSelectListener.onConfirm(string);
                    }
                    dismiss();
                }
            }
        });
        setContentView(contentView);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Puts 10 dp of space around the dialog on every side, so the full-width window does not
        // touch the screen edges.
        int padding = DrawUtil.dp2px(getContext(),10);
        window.getDecorView().setPadding(padding, padding, padding, padding);

        WindowManager.LayoutParams wl = window.getAttributes();
        // Full width, inside the padding set above, with the height following the content.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    /**
     * 选择监听
     *
     */
    public interface SelectListener {
        void onConfirm(String name);
        void onCancel();
    }

    public void setOnSelectListener(SelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setContent(String content) {
        this.name = content;
    }
}
