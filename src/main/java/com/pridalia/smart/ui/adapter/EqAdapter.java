/*
 * Binds EqItem entries into item_eq rows. Each row shows the item's description text, an icon
 * chosen from its numeric mode, and a selected or unselected marker taken from its select flag.
 * The adapter keeps no selection state of its own: it reads isSelect on each bind, so a changed
 * selection appears only after that row is bound again.
 */
package com.pridalia.smart.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pridalia.smart.R;
import com.pridalia.smart.ui.bean.EqItem;

import java.util.List;

public class EqAdapter extends BaseQuickAdapter<EqItem, QuickViewHolder> {

    public EqAdapter(List<? extends EqItem> items) {
        super(items);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int position, EqItem eqType) {
        // A null item leaves the recycled row unchanged, so it keeps whatever the previously bound
        // item put there.
        if (eqType != null) {
            quickViewHolder.setText(R.id.tv_type, eqType.getTypeDescribe());
            quickViewHolder.setImageResource(R.id.iv_type, getDrawByType(eqType.getMode()));
            quickViewHolder.setImageResource(R.id.iv_select, eqType.isSelect() ? R.drawable.eq_select : R.drawable.eq_unselect);
        }
    }

    /**
     * Maps modes 1 through 9 to preset icons. Any other value, including 0 and negatives, keeps
     * the custom icon assigned before the switch. For example, mode 4 gives eq_jazz and mode 12
     * gives eq_custom.
     */
    private int getDrawByType(int type) {
        int img = R.drawable.eq_custom;
        switch (type) {
            case 1:
                img = R.drawable.eq_roll;
                break;
            case 2:
                img = R.drawable.eq_pop;
                break;
            case 3:
                img = R.drawable.eq_class;
                break;
            case 4:
                img = R.drawable.eq_jazz;
                break;
            case 5:
                img = R.drawable.eq_village;
                break;
            case 6:
                img = R.drawable.eq_blue;
                break;
            case 7:
                img = R.drawable.eq_dance;
                break;
            case 8:
                img = R.drawable.eq_blue;
                break;
            case 9:
                img = R.drawable.eq_electronic;
                break;
            default:
                break;
        }
        return img;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        // Every row uses the same layout whatever view type is passed in.
        return new QuickViewHolder(R.layout.item_eq, viewGroup);
    }
}
