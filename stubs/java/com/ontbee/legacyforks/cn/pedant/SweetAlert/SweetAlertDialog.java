/*
 * Stand-in for the forked SweetAlertDialog the app imports, which no registry serves: it hands on
 * to the SweetAlert library that Maven Central serves (cn.pedant.sweetalert:library).
 */
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.content.Context;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {
    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }
}
