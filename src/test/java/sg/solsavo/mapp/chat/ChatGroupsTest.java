/*
 * Drives the chat screens end to end with Robolectric against the backend the Fixture rule runs,
 * checking both what the screens show and what the server holds afterwards. Each test signs in
 * through signIn, which also binds the chat service. It then opens screens through the UI, or
 * seeds data straight through the REST helpers (personal, group, upload) that call chat() with a
 * bearer token. Launched activities are picked up with fx.follow, and since replies arrive
 * asynchronously, checks poll through waitFor. tearDown winds down the main activity and the
 * service only when a test created them.
 */
package sg.solsavo.mapp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.solsavo.mapp.testing.Fixture.showsText;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPopupMenu;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.chat.add_group_users.AddGroupMembersActivity;
import sg.solsavo.mapp.chat.attachments.AttachmentOpener;
import sg.solsavo.mapp.chat.attachments.ConversationAttachmentsActivity;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.chat.conversation.ConversationFile;
import sg.solsavo.mapp.chat.create_group.CreateGroupActivity;
import sg.solsavo.mapp.chat.deal_conversations.DealConversationsActivity;
import sg.solsavo.mapp.chat.group_info.GroupInfoActivity;
import sg.solsavo.mapp.chat.message_recipients_statuses.MessageRecipientsActivity;
import sg.solsavo.mapp.chat.select_offer.SelectOfferActivity;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;
import sg.solsavo.mapp.mvp.activities.MainActivity;
import sg.solsavo.mapp.testing.Fixture;
import sg.solsavo.mapp.utils.auth.TokenStore;

/**
 * New chats and groups from the chat tab, group info, adding members,
 * attachments, moving a conversation to a deal, deal conversations, message recipients and the
 * help desk, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupsTest {

    /**
     * User ids passed as recipients and group members.
     */
    private static final long RAJ = 1002, BEN = 2001;
    @Rule
    public final Fixture fx = new Fixture();
    /**
     * Kept so tearDown can destroy the service that signIn created.
     */
    private ServiceController<SignalRService> service;
    /**
     * Set by main() so tearDown can pause, stop and destroy the activity.
     */
    private ActivityController<MainActivity> main;
    /**
     * A plain client without the app's token handling; every helper sets its own Authorization
     * header, and the unauthenticated download check relies on it sending none.
     */
    private final OkHttpClient http = new OkHttpClient();

    @After
    public void tearDown() throws Exception {
        if (main != null) main.pause().stop().destroy();
        if (service != null) service.destroy();
    }

    /** Logs the app in and hands screens that bind the chat service its real binder. */
    private String signIn(String email, String password) throws Exception {
        // Logs the app in through the fixture before any screen is built.
        fx.loginApp(email, password);
        // Creates the service so its binder can be registered before any screen binds to it.
        service = Robolectric.buildService(SignalRService.class).create();
        // Makes bindService from any component of the app return this service's own binder.
        shadowOf(App.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(App.getInstance(), SignalRService.class), service.get().onBind(new Intent()));
        // A token for the same credentials, used by the REST helpers that act as this user.
        return fx.token(email, password);
    }

    /** The main screen of the signed-in user, on its first tab (chat). */
    private MainActivity main() {
        // setup() runs the activity through create, start and resume; the controller is stored for
        // tearDown.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /** A chat API call as the token's user; returns "data". */
    private JsonElement chat(String token, String method, String path, RequestBody body) {
        // Every chat call goes under /chat/api/V2/ on the fixture's backend.
        Request r = new Request.Builder().url(fx.backend.url() + "/chat/api/V2/" + path)
                .header("Authorization", "Bearer " + token).method(method, body).build();
        try (Response response = http.newCall(r).execute()) {
            JsonObject o = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Fails the test unless the reply's success flag is true; the message carries the path
            // and the whole reply.
            assertTrue(path + ": " + o, o.get("success").getAsBoolean());
            return o.get("data");
        } catch (IOException e) {
            // Rethrown unchecked so callers such as personal and group need not declare
            // IOException.
            throw new UncheckedIOException(e);
        }
    }

    private static RequestBody json(String json) {
        // Uses the older RequestBody.create form that takes the media type first.
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    private String personal(String token, long with) {
        // Returns the id of the personal conversation with the given user, creating it when
        // needed.
        return chat(token, "POST", "Conversation/GetOrCreatePersonal", json("{\"recipientId\":" + with + "}"))
                .getAsJsonObject().get("id").getAsString();
    }

    private String group(String token, String title, long... users) {
        // A form with the title plus one "users" part for each id; with no ids, only the title is
        // sent.
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("title", title);
        for (long u : users) b.addFormDataPart("users", String.valueOf(u));
        return chat(token, "POST", "Conversation", b.build()).getAsJsonObject().get("id").getAsString();
    }

    private String upload(String token, String conversation, String name, String type) {
        // The file's bytes are a text line ending in its name, which the download test later
        // compares byte for byte.
        RequestBody file = RequestBody.create(MediaType.parse(type), ("%PDF-1.4 " + name).getBytes());
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, file).build();
        // Returns the "id" of the reply's data; the read-receipt test uses it as the message id.
        return chat(token, "POST", "ConversationFile/Attachment/" + conversation, body).getAsJsonObject().get("id").getAsString();
    }

    private JsonObject conversation(String token, String id) {
        return chat(token, "GET", "Conversation/" + id, null).getAsJsonObject();
    }

    private ChatMessagesActivity openChat(String id, String title) throws Exception {
        // Started from the application context; fx.follow then builds whichever
        // ChatMessagesActivity was launched.
        ChatMessagesActivity.launchGroupChat(App.getInstance(), id);
        ChatMessagesActivity chat = fx.follow(ChatMessagesActivity.class);
        // Waits until the toolbar shows the title, so the conversation has loaded before the
        // caller acts on it.
        waitFor("the conversation", () -> showsText(chat.findViewById(R.id.chat_messages_tb), title));
        return chat;
    }

    /** A two-member group's info screen, opened from its conversation's menu. */
    private GroupInfoActivity openGroupInfo(String id, String title) throws Exception {
        option(openChat(id, title), R.id.menu_chat_messages_group_info);
        GroupInfoActivity info = fx.follow(GroupInfoActivity.class);
        // Waits for two member rows, so this helper suits only groups created with one added
        // member.
        waitFor("two members", () -> list(info, R.id.group_info_members_rv).getChildCount() == 2);
        return info;
    }

    /** Opens the conversation's options and picks one; returns the popup. */
    private static PopupMenu option(ChatMessagesActivity chat, int item) {
        ((AppToolbar) chat.findViewById(R.id.chat_messages_tb)).getToolbarViews().getNavigationMenuIcon().performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 means "open only": the popup is returned unclicked, so a caller can inspect its
        // menu.
        if (item != 0) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return popup;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void clickMenuIcon(Activity a, int toolbar) {
        ((AppToolbar) a.findViewById(toolbar)).getToolbarViews().getNavigationMenuIcon().performClick();
    }

    // ---------------------------------------------------------------------------------------------

    @Test
    public void newGroupFromTheChatTabIsCreatedWithItsTitleMembersAndImage() throws Exception {
        String anna = signIn(Fixture.ANNA, Fixture.ANNA_PW);
        MainActivity main = main();
        // The create-group icon on the chat tab opens CreateGroupActivity with its header shown.
        main.findViewById(R.id.fragment_tab_chat_toolbar_create_group_iv).performClick();
        CreateGroupActivity create = fx.follow(CreateGroupActivity.class);
        // Without a title the message shows as the dialog's message, with its OK.
        clickMenuIcon(create, R.id.create_group_tb);
        Dialog untitled = Fixture.dialogShowing("Please give the group a name.");
        assertEquals("Please give the group a name.", ((TextView) untitled.findViewById(R.id.app_dialog_msg_tv)).getText().toString());
        // The negative button is hidden, so OK is the only way out of the dialog.
        assertEquals(View.GONE, untitled.findViewById(R.id.app_dialog_negative_btn).getVisibility());
        untitled.findViewById(R.id.app_dialog_positive_btn).performClick();

        ((EditText) create.findViewById(R.id.create_group_title_et)).setText("Copper desk");
        // Writes a few bytes to a cache file that the picker result will point at.
        File png = new File(create.getCacheDir(), "picked.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        create.findViewById(R.id.create_group_image_iv).performClick();
        // Tapping the image starts a picker; the result is fed back with the file's URI as if the
        // user had picked it.
        Intent pick = shadowOf(App.getInstance()).getNextStartedActivity();
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ((EditText) create.findViewById(R.id.create_group_chips)).append("Raj K");
        RecyclerView users = list(create, R.id.create_group_rv);
        waitFor("Raj in the search results", () -> showsText(users, "Raj Kumar"));
        // Taps the first result, which adds that user to the group.
        users.getChildAt(0).performClick();
        clickMenuIcon(create, R.id.create_group_tb);

        ChatMessagesActivity chat = fx.follow(ChatMessagesActivity.class);
        waitFor("the new group", () -> showsText(chat.findViewById(R.id.chat_messages_tb), "Copper desk"));
        JsonObject group = conversation(anna, chat.getGroupId());
        // The server now holds the group with type 3, the creator plus one member, and an image
        // URL.
        assertEquals(3, group.get("type").getAsInt());
        assertEquals(2, group.getAsJsonArray("userList").size());
        assertFalse(group.get("imageUrl").isJsonNull());
    }

    @Test
    public void newMessageSearchesFromFourCharactersAndOpensThePersonalChat() throws Exception {
        String anna = signIn(Fixture.ANNA, Fixture.ANNA_PW);
        // A personal conversation with RAJ, with an upload in it, makes RAJ show among the recent
        // users.
        upload(anna, personal(anna, RAJ), "note.pdf", "application/pdf");
        MainActivity main = main();
        main.findViewById(R.id.fragment_tab_chat_toolbar_create_new_message_iv).performClick();
        CreateGroupActivity create = fx.follow(CreateGroupActivity.class);
        // In new-message mode the group header is hidden.
        assertEquals(View.GONE, create.findViewById(R.id.create_group_header_ll).getVisibility());

        EditText search = create.findViewById(R.id.create_group_chips);
        RecyclerView users = list(create, R.id.create_group_rv);
        // Three characters are under the search threshold, so the list shows recent users and not
        // the search match.
        search.append("Ben");
        waitFor("the recent users", () -> showsText(users, "Raj Kumar"));
        assertFalse(showsText(users, "Ben Keller"));
        // Lets the recent-users answer land now, so it cannot replace the search results that
        // follow.
        settle();
        // The text becomes five characters, which starts a real search.
        search.append(" K");
        waitFor("Ben in the search results", () -> showsText(users, "Ben Keller"));
        users.getChildAt(0).performClick();

        ChatMessagesActivity chat = fx.follow(ChatMessagesActivity.class);
        waitFor("the personal chat", () -> showsText(chat.findViewById(R.id.chat_messages_tb), "Ben Keller"));
        // The picker screen finishes once the personal chat opens.
        assertTrue(create.isFinishing());
    }

    @Test
    public void groupInfoSavesTheTitleTheCreatorRemovesAMemberAndDeletesTheGroup() throws Exception {
        String anna = signIn(Fixture.ANNA, Fixture.ANNA_PW);
        String id = group(anna, "Scrap team", RAJ, BEN);
        ChatMessagesActivity chat = openChat(id, "Scrap team");
        option(chat, R.id.menu_chat_messages_group_info);
        GroupInfoActivity info = fx.follow(GroupInfoActivity.class);
        RecyclerView members = list(info, R.id.group_info_members_rv);
        // Three rows: the creator, RAJ and BEN.
        waitFor("three members", () -> members.getChildCount() == 3);

        ((EditText) info.findViewById(R.id.group_info_title_et)).setText("Scrap desk");
        // The toolbar menu icon saves the edited title; the server is polled until it holds the
        // new one.
        clickMenuIcon(info, R.id.group_info_tb);
        waitFor("the new title", () -> "Scrap desk".equals(conversation(anna, id).get("title").getAsString()));
        // Taps the row that shows RAJ's name; confirm() then accepts the removal dialog.
        for (int i = 0; i < members.getChildCount(); i++) {
            if (showsText(members.getChildAt(i), "Raj Kumar")) members.getChildAt(i).performClick();
        }
        confirm();
        waitFor("two members", () -> members.getChildCount() == 2 && !showsText(members, "Raj Kumar"));

        // Finishes group info so the chat's menu is used next for deleting the group.
        info.finish();
        option(chat, R.id.menu_chat_messages_delete_group);
        confirm();
        waitFor("the chat to close", chat::isFinishing);
        // A raw request, because chat() would fail on the unsuccessful reply; the body must report
        // the group as not found.
        Request r = new Request.Builder().url(fx.backend.url() + "/chat/api/V2/Conversation/" + id)
                .header("Authorization", "Bearer " + anna).build();
        try (Response response = http.newCall(r).execute()) {
            assertTrue(response.body().string().contains("not found"));
        }
    }

    @Test
    public void groupInfoSavesAnImagePickedWhileTheScreenWasCovered() throws Exception {
        String anna = signIn(Fixture.ANNA, Fixture.ANNA_PW);
        String id = group(anna, "Brass", RAJ);
        GroupInfoActivity info = openGroupInfo(id, "Brass");

        File png = new File(info.getCacheDir(), "picked.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        info.findViewById(R.id.group_info_image_iv).performClick();
        Intent pick = shadowOf(App.getInstance()).getNextStartedActivity();
        // The picker covers the screen: back from it, the result comes in and the screen resumes,
        // which reads the group again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(info);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
        // Gives the reload started by onResume a second to land before the save is tapped.
        settle();
        // Saves the group; the server is then polled until it reports an image URL.
        clickMenuIcon(info, R.id.group_info_tb);
        waitFor("the group's image", () -> {
            JsonElement url = conversation(anna, id).get("imageUrl");
            return url != null && !url.isJsonNull();
        });
    }

    @Test
    public void addMembersPicksAUserAsAChipAndAddsThemToTheGroup() throws Exception {
        String anna = signIn(Fixture.ANNA, Fixture.ANNA_PW);
        String id = group(anna, "Alloys", RAJ);
        GroupInfoActivity info = openGroupInfo(id, "Alloys");
        info.findViewById(R.id.group_info_add_members_tv).performClick();

        AddGroupMembersActivity add = fx.follow(AddGroupMembersActivity.class);
        // Lets the recent users arrive first, so they cannot replace the search results.
        settle();
        ((EditText) add.findViewById(R.id.participant_input_view)).append("Keller");
        RecyclerView users = list(add, R.id.add_group_members_recycler);
        waitFor("Ben in the search results", () -> showsText(users, "Ben Keller"));
        users.getChildAt(0).performClick();
        // The picked user shows in the input as a chip: the name followed by a comma and a space.
        assertTrue(showsText(add.findViewById(R.id.participant_input_view), "Ben Keller, "));
        clickMenuIcon(add, R.id.add_group_members_tb);

        waitFor("the screen to close", add::isFinishing);
        // The creator, RAJ and the newly added user.
        assertEquals(3, conversation(anna, id).getAsJsonArray("userList").size());
    }

    @Test
    public void attachmentsAreListedDownloadedAndOpened() throws Exception {
        String anna = signIn(Fixture.ANNA, Fixture.ANNA_PW);
        String raj = fx.token(Fixture.RAJ, Fixture.RAJ_PW);
        // RAJ starts the conversation with the signed-in user and uploads the file, so the row
        // shows RAJ as sender.
        String id = personal(raj, Fixture.ANNA_ID);
        upload(raj, id, "contract.pdf", "application/pdf");
        option(openChat(id, "Raj Kumar"), R.id.menu_chat_messages_attachments);

        ConversationAttachmentsActivity files = fx.follow(ConversationAttachmentsActivity.class);
        RecyclerView rows = list(files, R.id.attachments_recycler);
        waitFor("the attachment", () -> showsText(rows, "contract.pdf"));
        assertTrue(showsText(rows, "Raj Kumar, Northwind Metals Pte Ltd"));
        rows.getChildAt(0).performClick();

        // A one-slot array so the polling lambda can hand out the started intent.
        Intent[] view = new Intent[1];
        waitFor("the file to open", () -> (view[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        File saved = new File(view[0].getData().getPath());
        // The file is saved directly in the app's external files directory.
        assertEquals(files.getExternalFilesDir(null).getCanonicalPath(), saved.getParentFile().getCanonicalPath());
        // The saved bytes match what upload sent.
        assertEquals("%PDF-1.4 contract.pdf", new String(Files.readAllBytes(saved.toPath())));
        // The stand-in serves the file only with the bearer token, which the app sent.
        String url = chat(anna, "GET", "ConversationFile/Attachments/" + id, null).getAsJsonArray().get(0)
                .getAsJsonObject().get("downloadUrl").getAsString();
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(401, response.code());
        }

        // A long press saves it to Downloads through the system DownloadManager, with the token.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rows.getChildAt(0).performLongClick();
        DownloadManager downloads = (DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request was enqueued, for the attachment's URL, carrying the
        // current bearer header.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        assertEquals(url, request.getUri().toString());
        assertTrue(request.getRequestHeaders().contains(Pair.create("Authorization", TokenStore.getBearerHeader())));
    }

    @Test
    public void attachmentWhoseNameLeavesTheFilesDirectoryIsNeitherFetchedNorOpened() throws Exception {
        signIn(Fixture.ANNA, Fixture.ANNA_PW);
        ConversationAttachmentsActivity files = Robolectric.buildActivity(ConversationAttachmentsActivity.class).setup().get();
        // conversationId holds parent-directory steps; the check below looks for a file named from
        // the conversation and file ids that would land outside the files directory.
        ConversationFile escaping = new Gson().fromJson("{\"conversationId\":\"../../../escape\",\"conversationFileId\":\"f1\","
                + "\"mimeType\":\"application/pdf\",\"downloadUrl\":\"" + fx.backend.url() + "/files/none\"}", ConversationFile.class);
        AttachmentOpener.create(files).openAttachment(escaping);
        // A condition that is true at once; it only lets the fixture's wait run once before the
        // checks.
        Fixture.waitFor("the looper to settle", () -> true);
        // No viewer was started and no file was written at the escaping path.
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());
        assertFalse(new File(files.getExternalFilesDir(null), "../../../escape_f1.pdf").exists());
    }

    @Test
    public void conversationMovedToADealOfferTheUserPicks() throws Exception {
        String anna = signIn(Fixture.ANNA, Fixture.ANNA_PW);
        // An offer involving BEN; the conversation with BEN is then moved to it.
        long offer = fx.createOffer(anna, "Copper June", 1, BEN);
        String id = personal(anna, BEN);
        ChatMessagesActivity chat = openChat(id, "Ben Keller");
        option(chat, R.id.menu_chat_messages_move_to_deal);

        SelectOfferActivity select = fx.follow(SelectOfferActivity.class);
        RecyclerView offers = list(select, R.id.select_offer_recycler);
        waitFor("the offer", () -> showsText(offers, "Copper June"));
        View confirm = ((AppToolbar) select.findViewById(R.id.select_offer_tb)).getToolbarViews().getNavigationMenuText();
        // The confirm text stays hidden until an offer is picked.
        assertEquals(View.GONE, confirm.getVisibility());
        offers.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();

        waitFor("the screen to close", select::isFinishing);
        // The server now links the conversation to the created offer.
        assertEquals(offer, conversation(anna, id).get("offerId").getAsLong());
        // Reopens the menu without picking an item, and polls until the move-to-deal entry is
        // hidden.
        waitFor("the moved conversation", () -> !option(chat, 0).getMenu().findItem(R.id.menu_chat_messages_move_to_deal).isVisible());
    }

    @Test
    public void offerPickedBeforeASearchIsTheOneTheConversationMovesTo() throws Exception {
        String anna = signIn(Fixture.ANNA, Fixture.ANNA_PW);
        long copper = fx.createOffer(anna, "Copper June", 1, BEN);
        fx.createOffer(anna, "Nickel May", 1, BEN);
        String id = personal(anna, BEN);
        option(openChat(id, "Ben Keller"), R.id.menu_chat_messages_move_to_deal);

        SelectOfferActivity select = fx.follow(SelectOfferActivity.class);
        RecyclerView offers = list(select, R.id.select_offer_recycler);
        waitFor("both offers", () -> showsText(offers, "Copper June") && showsText(offers, "Nickel May"));
        // The offer is picked before the search; the filtered list must not lose that selection.
        Fixture.tapText(offers, "Copper June");
        ((EditText) select.findViewById(R.id.search_view_search_et)).setText("Copper");
        waitFor("the search result", () -> offers.getChildCount() == 1 && showsText(offers, "Copper June"));
        ((AppToolbar) select.findViewById(R.id.select_offer_tb)).getToolbarViews().getNavigationMenuText().performClick();

        waitFor("the screen to close", select::isFinishing);
        // The move uses the offer picked before searching, not one chosen afresh from the filtered
        // list.
        assertEquals(copper, conversation(anna, id).get("offerId").getAsLong());
    }

    @Test
    public void dealsTabOpensTheConversationsOfAnOffer() throws Exception {
        signIn(Fixture.ANNA, Fixture.ANNA_PW);
        String ben = fx.token(Fixture.BEN, Fixture.BEN_PW);
        long offer = fx.createOffer(fx.token(Fixture.ANNA, Fixture.ANNA_PW), "Nickel May", 1, BEN);
        // BEN opens a deal conversation on the offer, addressed to recipient 1001.
        chat(ben, "POST", "Offer/CreateDealConversation", json("{\"offerId\":" + offer + ",\"recipientId\":1001}"));
        MainActivity main = main();
        RecyclerView all = main.findViewById(R.id.fragment_tab_chat_all_rv);
        // Waits for the chat tab to load before switching to its third tab, which holds the deal
        // list.
        waitFor("the chat tab", () -> all.getChildCount() > 0);
        ((TriggerTab) main.findViewById(R.id.fragment_tab_chat_trigger_tab)).setSelected(2);
        RecyclerView deals = main.findViewById(R.id.fragment_tab_chat_deal_rv);
        waitFor("the deal", () -> showsText(deals, "Nickel May"));
        deals.getChildAt(0).performClick();

        DealConversationsActivity conversations = fx.follow(DealConversationsActivity.class);
        waitFor("Ben's conversation", () -> showsText(list(conversations, R.id.deal_conversations_rv), "Ben Keller"));
    }

    @Test
    public void readReceiptOfAnOwnMessageListsWhoReadIt() throws Exception {
        String anna = signIn(Fixture.ANNA, Fixture.ANNA_PW);
        String raj = fx.token(Fixture.RAJ, Fixture.RAJ_PW);
        String id = group(anna, "Tin", RAJ, BEN);
        // The uploaded file is a message, and its id is used as the message id below.
        String message = upload(anna, id, "photo.png", "image/png");
        // RAJ sets the message's status to 2 through the status endpoint.
        chat(raj, "PUT", "Messages/Status", json("[{\"messageId\":\"" + message + "\",\"conversationId\":\"" + id + "\",\"newStatus\":2}]"));
        ChatMessagesActivity chat = openChat(id, "Tin");
        RecyclerView messages = list(chat, R.id.chat_messages_rv);
        // Waits until the first message row is bound and shows its read marker; tapping that
        // marker opens the recipients screen.
        waitFor("the read mark", () -> messages.getLayoutManager().findViewByPosition(0) != null
                && messages.getLayoutManager().findViewByPosition(0).findViewById(R.id.message_status_read_ll) != null);
        messages.getLayoutManager().findViewByPosition(0).findViewById(R.id.message_status_read_ll).performClick();

        MessageRecipientsActivity recipients = fx.follow(MessageRecipientsActivity.class);
        RecyclerView rows = list(recipients, R.id.message_recipients_rv);
        waitFor("Raj", () -> showsText(rows, "Raj Kumar"));
        // Only RAJ, who updated the status, is listed; BEN, who did not, is absent.
        assertFalse(showsText(rows, "Ben Keller"));
    }

    @Test
    public void chatTabWithoutChatListsTheHelpDeskConversationsAndSendsToTheHelpDesk() throws Exception {
        String helpdesk = fx.token("helpdesk@offerhub.example", "Helpdesk#1");
        // The help desk account starts a personal conversation with user 2003, so the signed-in
        // user has one to see.
        String id = personal(helpdesk, 2003);
        // Lena's messages tab is enabled, her chat is not available.
        MainActivity main = fx.startApp("lena.park@eastbay.example", "Eastbay#3");
        Fixture.openTab(main, "messages_tab");
        RecyclerView rows = main.findViewById(R.id.fragment_tab_chat_helpdesk_rv);
        waitFor("the help desk conversation", () -> showsText(rows, "Offer Hub Help Desk"));
        // The no-permission notice shows alongside the help desk list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_tab_chat_no_permission).getVisibility());
        rows.getChildAt(0).performClick();
        ChatMessagesActivity chat = fx.follow(ChatMessagesActivity.class);
        waitFor("the help desk chat", () -> showsText(chat.findViewById(R.id.chat_messages_tb), "Offer Hub Help Desk"));

        ((EditText) chat.findViewById(R.id.chat_messages_input_et)).setText("Where is my invoice?");
        chat.findViewById(R.id.chat_messages_send_iv).performClick();
        // Polls the help desk's own view of the conversation until the last message contains the
        // sent text.
        waitFor("the help desk receives it", () -> conversation(helpdesk, id).get("lastMessage").toString().contains("Where is my invoice?"));
    }

    /**
     * Lets the recent users that the screen asks for (on opening, and again for text under four
     * characters) arrive, as a user sees them before typing on: a later answer would replace the
     * search results.
     */
    private static void settle() throws InterruptedException {
        // A fixed one-second pause: the condition checks only the clock, never the screen.
        long until = System.currentTimeMillis() + 1000;
        waitFor("the recent users to arrive", () -> System.currentTimeMillis() > until);
    }
}
