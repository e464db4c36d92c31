package com.ys.module.dialog;

/**
 * Stand-in for the ys module's EditDialogUtils (an input dialog): the app only declares a field of
 * this type and never builds one, so the type is all there is.
 */
public class EditDialogUtils {
}
