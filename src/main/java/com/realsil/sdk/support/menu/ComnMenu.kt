/*
 * Holds one menu entry: its texts, the class to open, options and an optional drawable icon.
 */
package com.realsil.sdk.support.menu

import android.os.Bundle
import androidx.annotation.DrawableRes

class ComnMenu(var title: String,
               var subTitle: String,
               var description: String,
               var targetCls: Class<*>,
               var options: Bundle,
               @DrawableRes var iconResId: Int)
{
    /**
     * Builds an entry without an icon by storing -1, which the adapter treats as "hide the icon".
     */
    constructor(title: String,
                subTitle: String,
                description: String,
                targetCls: Class<*>,
                options: Bundle) : this(title, subTitle, description, targetCls, options, -1)
}
