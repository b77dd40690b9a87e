/*
 * Supplies the paging request for the blocked-users list by subclassing PagingModel without adding
 * any fields.
 */
package sg.solsavo.mapp.pojos;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import sg.solsavo.mapp.utils.paging_helper.PagingModel;

@ToString
@EqualsAndHashCode(callSuper = false)
public class BlockedUsersRequestBody extends PagingModel {


    /**
     * This class has no fields of its own, so a copy is just a fresh instance.
     */
    @Override
    protected PagingModel getInstanceCopy() {
        BlockedUsersRequestBody copy = new BlockedUsersRequestBody();
        return copy;
    }

    @Override
    public PagingModel getDefaultRequestBody() {
        return new BlockedUsersRequestBody();
    }

}
