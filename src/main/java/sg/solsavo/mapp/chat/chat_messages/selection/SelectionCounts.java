package sg.solsavo.mapp.chat.chat_messages.selection;

/**
 * The receipt numbers of one message: how many selected members it was delivered to (first) and
 * read by (second).
 */
public interface SelectionCounts {
    int getFirstCount();

    int getSecondCount();
}
