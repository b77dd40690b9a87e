package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sg.solsavo.mapp.pojos.LmePriceData;

/**
 * How GET_PRICES rows become one row a contract: bid row first, ask row second.
 */
@RunWith(RobolectricTestRunner.class)
public class PricesPresenterTest {

    @Test
    public void askRowFillsTheAskPricesOfItsContractsBidRow() {
        List<LmePriceData> merged = PricesPresenter.mergeBidAsk(Arrays.asList(
                row("Copper", "10", "12", "2"), row("Zinc", "5", "6", "1"), row("Copper", "11", "13", "2"),
                null, row("Copper", "99", "99", "0")));

        assertEquals(2, merged.size());
        LmePriceData copper = merged.get(0);
        assertEquals("Copper", copper.contract);
        assertEquals("10", copper.currentPrice);
        assertEquals("11", copper.currentAskPrice);
        assertEquals("13", copper.futureAskPrice);
        assertEquals("2", copper.priceAskDifference);
        // A contract without an ask row keeps empty ask prices.
        assertEquals("Zinc", merged.get(1).contract);
        assertNull(merged.get(1).currentAskPrice);
    }

    private static LmePriceData row(String contract, String cash, String months, String difference) {
        LmePriceData row = new LmePriceData();
        row.contract = contract;
        row.currentPrice = cash;
        row.futurePrice = months;
        row.priceDifference = difference;
        return row;
    }
}
