package sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder;

/**
 * Button tags take these values; the stylers set IGNORE, ASK_TO_BE_INVITED, DELETE and CANCEL.
 */
public enum OfferSearchAction {
  // interested owner
  IGNORE,
  ASK_TO_BE_INVITED,

  // offer owner
  EDIT,
  DELETE,
  CANCEL,

  OPEN_DETAILS
}
