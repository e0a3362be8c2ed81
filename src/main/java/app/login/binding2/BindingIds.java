/*
 * Variable ids: ALL marks a whole-object change, and VM is the view-model variable.
 */
package app.login.binding2;

public class BindingIds {
    public static final int ALL = 0x0;
    public static final int VM = 0x1;
}
