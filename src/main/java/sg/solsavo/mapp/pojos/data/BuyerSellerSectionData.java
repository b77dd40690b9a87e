/*
 * Carries one user and one company: their ids, names and pictures. Lombok generates the accessors,
 * equals and hashCode, and both constructors.
 */
package sg.solsavo.mapp.pojos.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import sg.solsavo.mapp.pojos.templates.Picture;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BuyerSellerSectionData {

    Long userId;
    Long companyId;
    String userFullName;
    String companyName;
    Picture userPic;
    Picture companyPic;

    /**
     * Positional factory whose arguments must follow the field order, since two Longs, two Strings
     * and two Pictures can be swapped without a compile error.
     */
    public static BuyerSellerSectionData of(Long userId,
                                            Long companyId,
                                            String userFullName,
                                            String companyName,
                                            Picture userPic,
                                            Picture companyPic) {

        return new BuyerSellerSectionData(
                userId, companyId, userFullName, companyName, userPic, companyPic);
    }

}
