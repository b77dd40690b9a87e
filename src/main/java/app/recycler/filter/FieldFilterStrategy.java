/*
 * Filters items by case-insensitive substring matching of space-separated query tokens against
 * each item's filterable fields. filter empties the caller's displayed list, refills it in place
 * and returns that same list. matchesTokens decides whether one field's tokens satisfy the query
 * tokens.
 */
package app.recycler.filter;

import java.util.List;

public class FieldFilterStrategy<T extends FilterableItem> implements FilterStrategy<T> {

    // A single query token may match any content token; several tokens must match position by position
    private boolean matchesTokens(String[] query, String[] content) {
        if (query.length == 1 && content.length == 1) {
            return content[0].contains(query[0]);
        }

        if (query.length == 1) {
            for (String c : content) {
                if (c.contains(query[0])) {
                    return true;
                }
            }
        } else if (query.length > content.length) {
            return false;
        } else if (query.length <= content.length) {
            // Tokens are compared in order from the start, so query "jo sm" matches "john smith"
            // but not "smith john"; every query token must be found, and extra content tokens are
            // ignored.
            boolean match = true;
            for (int i = 0; i < query.length; i++) {
                if (!content[i].contains(query[i])) {
                    match = false;
                }
            }

            return match;
        }

        return false;
    }

    @Override
    public List<T> filter(CharSequence query, List<T> source, List<T> displayed) {
        displayed.clear();
        if (query.length() == 0) {
            displayed.addAll(source);
        } else {
            String pattern = query.toString()
                    .toLowerCase();
            // Splitting on single spaces turns doubled spaces into empty tokens, and an empty
            // token is contained in any string.
            String[] queryTokens = pattern.split(" ");

            for (T model : source) {
                for (String field : model.getFilterableFields()) {
                    if (field != null) {
                        field = field.toLowerCase();
                        String[] contentTokens = field.split(" ");
                        // An item is added at most once, on its first matching field.
                        if (matchesTokens(queryTokens, contentTokens)) {
                            displayed.add(model);
                            break;
                        }
                    }
                }
            }
        }

        return displayed;
    }
}
