package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trade.views.RefreshableView;
import trade.views.TemplateView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.impl.ApiRequestsImpl;
import sg.solsavo.mapp.api.request.impl.DefaultRequestListener;
import sg.solsavo.mapp.pojos.item_trade.ItemTrade;
import sg.solsavo.mapp.pojos.templates.Template;

/**
 * Requests sent by presenters through a mock server: the response reaches the hook of the
 * presenter that sent it, a detached view gets nothing, and paged lists load page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferBasePresenterTest {

    private static final int TOTAL = 45;

    private final MockWebServer server = new MockWebServer();
    private final List<String> viewCalls = new ArrayList<>();
    private final AtomicInteger finished = new AtomicInteger();
    private final List<Integer> pagesAsked = new CopyOnWriteArrayList<>();
    private final AtomicInteger firstPagesServed = new AtomicInteger();
    /**
     * Drafts saved after the first page was served; they head the list and shift the later pages.
     */
    private volatile int added;
    /**
     * Mosby holds the view weakly, so the test keeps it.
     */
    private Object view;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("searchDrafts")) {
                    Matcher m = Pattern.compile("\"pageNumber\":(\\d+)").matcher(request.getBody().readUtf8());
                    int page = m.find() ? Integer.parseInt(m.group(1)) : -1;
                    pagesAsked.add(page);
                    MockResponse response = ok("{\"totalCount\":" + (TOTAL + added) + ",\"list\":" + items(page) + "}");
                    // A refresh answers slowly, so a page asked before it comes back while it is pending.
                    if (page == 1 && firstPagesServed.getAndIncrement() > 0) {
                        response.setHeadersDelay(300, TimeUnit.MILLISECONDS);
                    }
                    return response;
                }
                if (path.endsWith("deleteTemplate") && request.getBody().readUtf8().contains("\"id\":2")) {
                    return new MockResponse().setResponseCode(500);
                }
                return ok("null");
            }
        });
        server.start();
        System.setProperty("mapp.url.api", server.url("/").toString());
        Field instance = MobileClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void responseReachesTheHookOfThePresenterThatSentIt() throws Exception {
        DraftsPresenter presenter = newDraftsPresenter();

        presenter.deleteDraft(7L);
        await(() -> finished.get() == 1);

        assertEquals("/deleteDraft", server.takeRequest().getPath());
        assertEquals(List.of("onRefresh"), viewCalls);
    }

    @Test
    public void detachedViewReceivesNothing() throws Exception {
        DraftsPresenter presenter = newDraftsPresenter();

        presenter.deleteDraft(7L);
        presenter.detachView();
        await(() -> finished.get() == 1);

        assertEquals(List.of(), viewCalls);
    }

    @Test
    public void screenListenerHearsTheOutcomeAfterTheHook() throws Exception {
        List<String> errors = new ArrayList<>();
        ShowTemplatePresenter presenter = new ShowTemplatePresenter(progress(), new DefaultRequestListener() {
            @Override
            public void onServerError(ApiAction requestType) {
                errors.add("server " + requestType);
            }
        });
        TemplateView templateView = recordingView(TemplateView.class);
        view = templateView;
        presenter.attachView(templateView);
        ApiRequestsImpl listener = new ApiRequestsImpl(null);
        listener.setOnSuccess(response -> viewCalls.add("listener success"));
        listener.setErrorListener(action -> viewCalls.add("listener error " + action));

        presenter.deleteTemplate(template(1L), listener);
        await(() -> finished.get() == 1);
        presenter.deleteTemplate(template(2L), listener);
        await(() -> finished.get() == 2);

        assertEquals(List.of("onTemplateDeleted", "listener success", "listener error DELETE_TEMLATE"), viewCalls);
        assertEquals(List.of("server DELETE_TEMLATE"), errors);
    }

    @Test
    public void pagesLoadInTurnUntilTheLastOne() throws Exception {
        DraftsPresenter presenter = newDraftsPresenter();
        View footer = new View(RuntimeEnvironment.getApplication());

        presenter.refresh();
        await(() -> viewCalls.contains("showPage 1-20"));
        // A second scroll event while the next page is on its way asks for nothing more.
        presenter.loadNextPage(footer);
        presenter.loadNextPage(footer);
        await(() -> viewCalls.contains("replaceItems 21-40"));
        presenter.loadNextPage(footer);
        await(() -> viewCalls.contains("replaceItems 41-45"));
        // Every counted item has arrived, so the last page is not followed by another request.
        presenter.loadNextPage(footer);
        idleBriefly();

        assertEquals(List.of(1, 2, 3), pagesAsked);
        assertEquals(TOTAL, presenter.getPager().getItems().size());
    }

    @Test
    public void refreshStartsAgainFromTheFirstPageAndDropsThePageInFlight() throws Exception {
        DraftsPresenter presenter = newDraftsPresenter();
        View footer = new View(RuntimeEnvironment.getApplication());
        presenter.refresh();
        await(() -> viewCalls.contains("showPage 1-20"));
        presenter.loadNextPage(footer);
        await(() -> viewCalls.contains("replaceItems 21-40"));

        // Pull to refresh while page 3 is on its way.
        presenter.loadNextPage(footer);
        presenter.loadMore();
        await(() -> Collections.frequency(viewCalls, "showPage 1-20") == 2 && pagesAsked.size() == 4);
        idleBriefly();
        presenter.loadNextPage(footer);
        await(() -> Collections.frequency(viewCalls, "replaceItems 21-40") == 2);

        // Pages 3 and 1 went out together; after the refresh, load more asks for page 2 again.
        assertEquals(5, pagesAsked.size());
        assertEquals(2, (int) pagesAsked.get(4));
        assertTrue("the page asked before the refresh is dropped", !viewCalls.contains("replaceItems 41-45"));
        assertEquals(40, presenter.getPager().getItems().size());
    }

    @Test
    public void aDraftSavedWhileScrollingDoesNotRepeatARowAlreadyShown() throws Exception {
        DraftsPresenter presenter = newDraftsPresenter();
        presenter.refresh();
        await(() -> viewCalls.contains("showPage 1-20"));
        // The rows shown have their texts built.
        presenter.getPager().getItems().forEach(ItemTrade::getFormatter);

        // A draft saved meanwhile shifts the list: the next page starts with the last row shown.
        added = 1;
        presenter.loadNextPage(new View(RuntimeEnvironment.getApplication()));
        await(() -> viewCalls.size() > 1 && viewCalls.get(viewCalls.size() - 1).startsWith("replaceItems"));

        assertEquals("replaceItems 21-39", viewCalls.get(viewCalls.size() - 1));
    }

    private DraftsPresenter newDraftsPresenter() {
        DraftsPresenter presenter = new DraftsPresenter(new DefaultRequestListener());
        presenter.requestCallback = progress();
        RefreshableView draftsView = recordingView(RefreshableView.class);
        view = draftsView;
        presenter.attachView(draftsView);
        return presenter;
    }

    private ApiCallbackImpl progress() {
        return new ApiCallbackImpl() {
            @Override
            public void onRequestFinished(ApiAction requestType) {
                finished.incrementAndGet();
            }
        };
    }

    /**
     * Records each view call by name; a list of trades is written as its first and last id.
     */
    @SuppressWarnings("unchecked")
    private <V> V recordingView(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName();
            }
            String call = method.getName();
            if (args != null && args[0] instanceof List) {
                List<ItemTrade> items = (List<ItemTrade>) args[0];
                call += " " + items.get(0).id + "-" + items.get(items.size() - 1).id;
            }
            viewCalls.add(call);
            return null;
        });
    }

    private static Template template(long id) {
        Template template = new Template();
        template.id = id;
        return template;
    }

    /**
     * Items with ids running on from page to page, up to TOTAL; each added draft moves them one
     * place down the list.
     */
    private String items(int page) {
        StringBuilder json = new StringBuilder("[");
        for (int id = (page - 1) * 20 + 1 - added; id <= Math.min(page * 20 - added, TOTAL); id++) {
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(id).append('}');
        }
        return json.append(']').toString();
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"success\":true,\"data\":" + data + "}");
    }

    /**
     * Responses come back on the main looper, which the test runs until done holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Gives a response that should not come, or should be dropped, the time to arrive.
     */
    private static void idleBriefly() throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
