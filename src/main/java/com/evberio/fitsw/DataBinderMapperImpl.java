/*
 * Maps layout resource ids and view tags to the binding classes for this module's data-bound
 * layouts, and maps binding variable ids to their names. getDataBinder turns a layout id into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one
 * string expected for that layout, and only then builds the matching binding. getLayoutId runs the
 * reverse path, from a tag string to a layout id, through InnerLayoutIdLookup. The lookup tables
 * are static and filled once, and the per-layout constants, the tag strings and the two tables
 * must all agree for a layout to bind.
 */
package com.evberio.fitsw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evberio.fitsw.databinding.ActivityLoginBindingImpl;
import com.evberio.fitsw.databinding.ActivityUpdateGoalBindingImpl;
import com.evberio.fitsw.databinding.AdapterCustomFormAssignProfileItemBindingImpl;
import com.evberio.fitsw.databinding.AdapterCustomFormItemBindingImpl;
import com.evberio.fitsw.databinding.AdapterCustomFormProfileItemBindingImpl;
import com.evberio.fitsw.databinding.ClientViewProgramsRowBindingImpl;
import com.evberio.fitsw.databinding.CreateProgramEventDialogLayoutBindingImpl;
import com.evberio.fitsw.databinding.CustomFormAbnormalNevertakenBindingImpl;
import com.evberio.fitsw.databinding.CustomFormDateBindingImpl;
import com.evberio.fitsw.databinding.CustomFormFooterBindingImpl;
import com.evberio.fitsw.databinding.CustomFormHardcodedQuestionBindingImpl;
import com.evberio.fitsw.databinding.CustomFormNumericBindingImpl;
import com.evberio.fitsw.databinding.CustomFormSignatureBindingImpl;
import com.evberio.fitsw.databinding.CustomFormTextareaBindingImpl;
import com.evberio.fitsw.databinding.CustomFormTextfieldOnlyBindingImpl;
import com.evberio.fitsw.databinding.CustomFormYesNoBindingImpl;
import com.evberio.fitsw.databinding.CustomFormYesnoUnsureBindingImpl;
import com.evberio.fitsw.databinding.CustomFormsCategoryItemBindingImpl;
import com.evberio.fitsw.databinding.CustomFormsClientItemBindingImpl;
import com.evberio.fitsw.databinding.EditProgramEventDialogBindingImpl;
import com.evberio.fitsw.databinding.ProgramDetailFragmentBindingImpl;
import com.evberio.fitsw.databinding.ProgramEventItemLayoutBindingImpl;
import com.evberio.fitsw.databinding.ProgramListRowBindingImpl;
import com.evberio.fitsw.databinding.ViewholderActiveProgramRowBindingImpl;
import com.evberio.fitsw.databinding.ViewholderProgramListRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's own layouts. Layouts it does not know produce null or 0 rather than an
 * error, so the caller can try the mappers listed by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run to 25 without gaps. Zero is kept free because a
   * missing key in INTERNAL_LAYOUT_ID_LOOKUP reads back as 0, which getDataBinder treats as "not
   * mine".
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYUPDATEGOAL = 2;

  private static final int LAYOUT_ADAPTERCUSTOMFORMASSIGNPROFILEITEM = 3;

  private static final int LAYOUT_ADAPTERCUSTOMFORMITEM = 4;

  private static final int LAYOUT_ADAPTERCUSTOMFORMPROFILEITEM = 5;

  private static final int LAYOUT_CLIENTVIEWPROGRAMSROW = 6;

  private static final int LAYOUT_CREATEPROGRAMEVENTDIALOGLAYOUT = 7;

  private static final int LAYOUT_CUSTOMFORMABNORMALNEVERTAKEN = 8;

  private static final int LAYOUT_CUSTOMFORMDATE = 9;

  private static final int LAYOUT_CUSTOMFORMFOOTER = 10;

  private static final int LAYOUT_CUSTOMFORMHARDCODEDQUESTION = 11;

  private static final int LAYOUT_CUSTOMFORMNUMERIC = 12;

  private static final int LAYOUT_CUSTOMFORMSIGNATURE = 13;

  private static final int LAYOUT_CUSTOMFORMTEXTAREA = 14;

  private static final int LAYOUT_CUSTOMFORMTEXTFIELDONLY = 15;

  private static final int LAYOUT_CUSTOMFORMYESNO = 16;

  private static final int LAYOUT_CUSTOMFORMYESNOUNSURE = 17;

  private static final int LAYOUT_CUSTOMFORMSCATEGORYITEM = 18;

  private static final int LAYOUT_CUSTOMFORMSCLIENTITEM = 19;

  private static final int LAYOUT_EDITPROGRAMEVENTDIALOG = 20;

  private static final int LAYOUT_PROGRAMDETAILFRAGMENT = 21;

  private static final int LAYOUT_PROGRAMEVENTITEMLAYOUT = 22;

  private static final int LAYOUT_PROGRAMLISTROW = 23;

  private static final int LAYOUT_VIEWHOLDERACTIVEPROGRAMROW = 24;

  private static final int LAYOUT_VIEWHOLDERPROGRAMLISTROW = 25;

  /**
   * Keyed by R.layout id, valued by the local numbers above. It is sized for exactly the 25
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each put pairs a resource id with its local number; a layout added here also needs a
    // constant, a switch case in getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_goal, LAYOUT_ACTIVITYUPDATEGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_custom_form_assign_profile_item, LAYOUT_ADAPTERCUSTOMFORMASSIGNPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_custom_form_item, LAYOUT_ADAPTERCUSTOMFORMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_custom_form_profile_item, LAYOUT_ADAPTERCUSTOMFORMPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.client_view_programs_row, LAYOUT_CLIENTVIEWPROGRAMSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_program_event_dialog_layout, LAYOUT_CREATEPROGRAMEVENTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_form_abnormal_nevertaken, LAYOUT_CUSTOMFORMABNORMALNEVERTAKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_form_date, LAYOUT_CUSTOMFORMDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_form_footer, LAYOUT_CUSTOMFORMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_form_hardcoded_question, LAYOUT_CUSTOMFORMHARDCODEDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_form_numeric, LAYOUT_CUSTOMFORMNUMERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_form_signature, LAYOUT_CUSTOMFORMSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_form_textarea, LAYOUT_CUSTOMFORMTEXTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_form_textfield_only, LAYOUT_CUSTOMFORMTEXTFIELDONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_form_yes_no, LAYOUT_CUSTOMFORMYESNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_form_yesno_unsure, LAYOUT_CUSTOMFORMYESNOUNSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_forms_category_item, LAYOUT_CUSTOMFORMSCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_forms_client_item, LAYOUT_CUSTOMFORMSCLIENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_program_event_dialog, LAYOUT_EDITPROGRAMEVENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_detail_fragment, LAYOUT_PROGRAMDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_event_item_layout, LAYOUT_PROGRAMEVENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_list_row, LAYOUT_PROGRAMLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_active_program_row, LAYOUT_VIEWHOLDERACTIVEPROGRAMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_program_list_row, LAYOUT_VIEWHOLDERPROGRAMLISTROW);
  }

  /**
   * Builds the binding for one inflated root view, or returns null when layoutId is not one of
   * this module's 25 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so any foreign layout id yields 0 and skips
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so every known layout requires a tagged root, whichever
      // case it lands in.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root for a known layout is treated as a hard failure rather than a null
        // result, unlike an unknown layout id.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws otherwise, so a view from a different
      // layout file cannot be bound with the wrong binding class. Example: layoutId
      // R.layout.activity_login with tag "layout/activity_login_0" returns an
      // ActivityLoginBindingImpl; the same id with any other tag throws IllegalArgumentException
      // naming activity_login and echoing the tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The comparison is called on the literal, so it works for a tag of any type; a
          // non-String tag never matches and falls to the throw.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEGOAL: {
          if ("layout/activity_update_goal_0".equals(tag)) {
            return new ActivityUpdateGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCUSTOMFORMASSIGNPROFILEITEM: {
          if ("layout/adapter_custom_form_assign_profile_item_0".equals(tag)) {
            return new AdapterCustomFormAssignProfileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_custom_form_assign_profile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCUSTOMFORMITEM: {
          if ("layout/adapter_custom_form_item_0".equals(tag)) {
            return new AdapterCustomFormItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_custom_form_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCUSTOMFORMPROFILEITEM: {
          if ("layout/adapter_custom_form_profile_item_0".equals(tag)) {
            return new AdapterCustomFormProfileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_custom_form_profile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIENTVIEWPROGRAMSROW: {
          if ("layout/client_view_programs_row_0".equals(tag)) {
            return new ClientViewProgramsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for client_view_programs_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEPROGRAMEVENTDIALOGLAYOUT: {
          if ("layout/create_program_event_dialog_layout_0".equals(tag)) {
            return new CreateProgramEventDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_program_event_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMABNORMALNEVERTAKEN: {
          // This layout and the other custom_form cases using the "layout-xhdpi/" prefix only
          // accept that prefix. Example: R.layout.custom_form_date with tag
          // "layout/custom_form_date_0" throws, because the expected string is
          // "layout-xhdpi/custom_form_date_0".
          if ("layout-xhdpi/custom_form_abnormal_nevertaken_0".equals(tag)) {
            return new CustomFormAbnormalNevertakenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_form_abnormal_nevertaken is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMDATE: {
          if ("layout-xhdpi/custom_form_date_0".equals(tag)) {
            return new CustomFormDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_form_date is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMFOOTER: {
          if ("layout-xhdpi/custom_form_footer_0".equals(tag)) {
            return new CustomFormFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_form_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMHARDCODEDQUESTION: {
          // Not every custom_form layout uses the xhdpi prefix; this one expects the plain
          // "layout/" form, matching its entry in InnerLayoutIdLookup.
          if ("layout/custom_form_hardcoded_question_0".equals(tag)) {
            return new CustomFormHardcodedQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_form_hardcoded_question is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMNUMERIC: {
          if ("layout-xhdpi/custom_form_numeric_0".equals(tag)) {
            return new CustomFormNumericBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_form_numeric is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMSIGNATURE: {
          if ("layout-xhdpi/custom_form_signature_0".equals(tag)) {
            return new CustomFormSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_form_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMTEXTAREA: {
          if ("layout-xhdpi/custom_form_textarea_0".equals(tag)) {
            return new CustomFormTextareaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_form_textarea is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMTEXTFIELDONLY: {
          if ("layout-xhdpi/custom_form_textfield_only_0".equals(tag)) {
            return new CustomFormTextfieldOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_form_textfield_only is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMYESNO: {
          if ("layout-xhdpi/custom_form_yes_no_0".equals(tag)) {
            return new CustomFormYesNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_form_yes_no is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMYESNOUNSURE: {
          if ("layout-xhdpi/custom_form_yesno_unsure_0".equals(tag)) {
            return new CustomFormYesnoUnsureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_form_yesno_unsure is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMSCATEGORYITEM: {
          if ("layout/custom_forms_category_item_0".equals(tag)) {
            return new CustomFormsCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_forms_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFORMSCLIENTITEM: {
          if ("layout/custom_forms_client_item_0".equals(tag)) {
            return new CustomFormsClientItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_forms_client_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPROGRAMEVENTDIALOG: {
          if ("layout/edit_program_event_dialog_0".equals(tag)) {
            return new EditProgramEventDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_program_event_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRAMDETAILFRAGMENT: {
          if ("layout/program_detail_fragment_0".equals(tag)) {
            return new ProgramDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRAMEVENTITEMLAYOUT: {
          if ("layout/program_event_item_layout_0".equals(tag)) {
            return new ProgramEventItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_event_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRAMLISTROW: {
          if ("layout/program_list_row_0".equals(tag)) {
            return new ProgramListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERACTIVEPROGRAMROW: {
          if ("layout/viewholder_active_program_row_0".equals(tag)) {
            return new ViewholderActiveProgramRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_active_program_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPROGRAMLISTROW: {
          if ("layout/viewholder_program_list_row_0".equals(tag)) {
            return new ViewholderProgramListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_program_list_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, since every case above either returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views; only the first view's tag is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup rule as the single-view method: 0 means the layout is not one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with an untagged first view throws here, even though the switch below
      // selects nothing.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still ends at the null
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder: converts a tag string back to its R.layout id, using 0 to mean
   * "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, which also keeps the HashMap lookup from running on a null
    // key.
    if (tag == null) {
      return 0;
    }
    // First use here loads InnerLayoutIdLookup and runs its static block, so the table is filled
    // on the first non-null lookup. Example: "layout/program_list_row_0" gives
    // R.layout.program_list_row, while "layout/program_list_row" without the suffix gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only after the null check, so a missing tag returns 0 instead
    // of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding variable id to its name through InnerBrLookup. SparseArray.get returns null
   * for an absent key, so ids outside 0 to 12 give null. Example: 5 gives "handler", 13 gives
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one works alongside, in a fixed order. Each call builds a new
   * list and new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the data binding library's base adapters module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the signature pad library, which sits beside the custom_form_signature layout
    // handled above.
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. It is used only by convertBrIdToString, so
   * it is loaded on that method's first call.
   */
  private static class InnerBrLookup {
    /**
     * Sized for exactly the 13 entries below, ids 0 through 12.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 is reserved for "_all"; ids 1 to 12 follow the variable names in alphabetical order,
      // so adding a name in the middle shifts every later id.
      sKeys.put(0, "_all");
      sKeys.put(1, "category");
      sKeys.put(2, "clientId");
      sKeys.put(3, "event");
      sKeys.put(4, "form");
      sKeys.put(5, "handler");
      sKeys.put(6, "isAssigning");
      sKeys.put(7, "model");
      sKeys.put(8, "position");
      sKeys.put(9, "presenter");
      sKeys.put(10, "program");
      sKeys.put(11, "question");
      sKeys.put(12, "user");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. Its keys must match, character for character,
   * the tag strings tested in getDataBinder, or a layout found by tag will fail when bound.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 25 matches the entry count. HashMap still grows as needed, so adding
     * entries cannot overflow it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Keys have the form prefix, slash, layout name and a trailing "_0"; values are the same
      // R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_update_goal_0", R.layout.activity_update_goal);
      sKeys.put("layout/adapter_custom_form_assign_profile_item_0", R.layout.adapter_custom_form_assign_profile_item);
      sKeys.put("layout/adapter_custom_form_item_0", R.layout.adapter_custom_form_item);
      sKeys.put("layout/adapter_custom_form_profile_item_0", R.layout.adapter_custom_form_profile_item);
      sKeys.put("layout/client_view_programs_row_0", R.layout.client_view_programs_row);
      sKeys.put("layout/create_program_event_dialog_layout_0", R.layout.create_program_event_dialog_layout);
      // The custom_form layouts with the "layout-xhdpi/" prefix are keyed under that prefix only,
      // so a tag with the plain "layout/" prefix for them returns 0 from getLayoutId.
      sKeys.put("layout-xhdpi/custom_form_abnormal_nevertaken_0", R.layout.custom_form_abnormal_nevertaken);
      sKeys.put("layout-xhdpi/custom_form_date_0", R.layout.custom_form_date);
      sKeys.put("layout-xhdpi/custom_form_footer_0", R.layout.custom_form_footer);
      sKeys.put("layout/custom_form_hardcoded_question_0", R.layout.custom_form_hardcoded_question);
      sKeys.put("layout-xhdpi/custom_form_numeric_0", R.layout.custom_form_numeric);
      sKeys.put("layout-xhdpi/custom_form_signature_0", R.layout.custom_form_signature);
      sKeys.put("layout-xhdpi/custom_form_textarea_0", R.layout.custom_form_textarea);
      sKeys.put("layout-xhdpi/custom_form_textfield_only_0", R.layout.custom_form_textfield_only);
      sKeys.put("layout-xhdpi/custom_form_yes_no_0", R.layout.custom_form_yes_no);
      sKeys.put("layout-xhdpi/custom_form_yesno_unsure_0", R.layout.custom_form_yesno_unsure);
      sKeys.put("layout/custom_forms_category_item_0", R.layout.custom_forms_category_item);
      sKeys.put("layout/custom_forms_client_item_0", R.layout.custom_forms_client_item);
      sKeys.put("layout/edit_program_event_dialog_0", R.layout.edit_program_event_dialog);
      sKeys.put("layout/program_detail_fragment_0", R.layout.program_detail_fragment);
      sKeys.put("layout/program_event_item_layout_0", R.layout.program_event_item_layout);
      sKeys.put("layout/program_list_row_0", R.layout.program_list_row);
      sKeys.put("layout/viewholder_active_program_row_0", R.layout.viewholder_active_program_row);
      sKeys.put("layout/viewholder_program_list_row_0", R.layout.viewholder_program_list_row);
    }
  }
}
