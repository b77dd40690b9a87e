/*
 * At class load, fills a table giving DELETE_TEMLATE case 1 and ADD_TEMPLATE_TO_PRIVATE case 2.
 */
package sg.solsavo.mapp.mvp.activities;

import sg.solsavo.mapp.api.ApiAction;

// Maps request type ordinals to switch case indices.
class TemplateOperationSwitchMap {

    static final int[] $SwitchMap$sg$solsavo$mapp$api$ApiRequestType = new int[ApiAction.values().length];

    static {
        // A constant absent at runtime raises NoSuchFieldError; catching it leaves that slot at 0
        // rather than failing class initialization.
        try {
            $SwitchMap$sg$solsavo$mapp$api$ApiRequestType[ApiAction.DELETE_TEMLATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$sg$solsavo$mapp$api$ApiRequestType[ApiAction.ADD_TEMPLATE_TO_PRIVATE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
