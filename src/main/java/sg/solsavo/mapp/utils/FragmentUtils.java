/*
 * Adds a fragment to a container only when the FragmentManager holds no fragment of a class that
 * the new fragment is an instance of; otherwise the call does nothing. A subclass instance is
 * therefore skipped when a fragment of its base class is already present. commit schedules the
 * transaction rather than running it immediately.
 */
package sg.solsavo.mapp.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentUtils {
   public static void addFragment(FragmentManager fragmentManager, int resId, Fragment itemView) throws Throwable {
      // A null tag adds the fragment without a tag.
      addFragment(fragmentManager, resId, itemView, null);
   }

   public static void addFragment(FragmentManager fragmentManager, int resId, Fragment itemView, String tag) throws Throwable {
      List<Fragment> fragmentList = fragmentManager.getFragments();
      Boolean isAllowed = true;
      if (fragmentList != null) {
         for (Fragment fragment : fragmentList) {
            if (fragment != null && fragment.getClass().isInstance(itemView)) {
               isAllowed = false;
            }
         }
      }
      if (isAllowed) {
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.add(resId, itemView, tag);
         transaction.commit();
      }
   }
}
