/*
 * Turns Android layout resource ids and root-view tags into data-binding objects for the 99
 * layouts listed here, under the androidx DataBinderMapper contract. A static SparseIntArray maps
 * each R.layout id to a local number from 1 to 99. getDataBinder switches on that number, checks
 * that the root view's tag equals the expected "layout/<name>_0" string, and constructs the
 * matching *BindingImpl. getLayoutId runs the other way, from tag string to R.layout id, through a
 * HashMap held in a nested class that is initialized on first use; convertBrIdToString reads a
 * second nested table of binding variable names. collectDependencies returns the library's
 * base-adapter mapper as the only dependency this mapper declares.
 */
package com.seldavik.wintech;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldavik.wintech.databinding.ActivityAddProformaInvoiceProductBindingImpl;
import com.seldavik.wintech.databinding.ActivityAddSubjectBindingImpl;
import com.seldavik.wintech.databinding.ActivityAdminManagementBindingImpl;
import com.seldavik.wintech.databinding.ActivityAllProductsListBindingImpl;
import com.seldavik.wintech.databinding.ActivityAnnexureListBindingImpl;
import com.seldavik.wintech.databinding.ActivityAuthBindingImpl;
import com.seldavik.wintech.databinding.ActivityBusinessDetailUpdateBindingImpl;
import com.seldavik.wintech.databinding.ActivityCategoryBindingImpl;
import com.seldavik.wintech.databinding.ActivityChangePasswordBindingImpl;
import com.seldavik.wintech.databinding.ActivityCustomerManagementBindingImpl;
import com.seldavik.wintech.databinding.ActivityFilterProformaInvoiceBindingImpl;
import com.seldavik.wintech.databinding.ActivityFollowUpBindingImpl;
import com.seldavik.wintech.databinding.ActivityHomeBindingImpl;
import com.seldavik.wintech.databinding.ActivityInquiryManagementBindingImpl;
import com.seldavik.wintech.databinding.ActivityMakeProformaInvoiceBindingImpl;
import com.seldavik.wintech.databinding.ActivityMakeQuotationBindingImpl;
import com.seldavik.wintech.databinding.ActivityManageCustomerBindingImpl;
import com.seldavik.wintech.databinding.ActivityManageProformaInvoicePaidInfoBindingImpl;
import com.seldavik.wintech.databinding.ActivityNotificationBindingImpl;
import com.seldavik.wintech.databinding.ActivityProductBindingImpl;
import com.seldavik.wintech.databinding.ActivityProductManagementBindingImpl;
import com.seldavik.wintech.databinding.ActivityProductSelectionBindingImpl;
import com.seldavik.wintech.databinding.ActivityProfileBindingImpl;
import com.seldavik.wintech.databinding.ActivityProformaInvoiceDetailBindingImpl;
import com.seldavik.wintech.databinding.ActivityProformaInvoiceListBindingImpl;
import com.seldavik.wintech.databinding.ActivityQuotationBindingImpl;
import com.seldavik.wintech.databinding.ActivityQuotationPdfViewBindingImpl;
import com.seldavik.wintech.databinding.ActivitySalesPersonManagementBindingImpl;
import com.seldavik.wintech.databinding.ActivitySettingBindingImpl;
import com.seldavik.wintech.databinding.ActivityTermsManagementBindingImpl;
import com.seldavik.wintech.databinding.DialogDiscountBindingImpl;
import com.seldavik.wintech.databinding.DialogPasswordUpdatedBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetCurrencyLanguageSelectionBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetOpenSettingsBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetProformaInvoiceAddPaidInformationBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetProformaInvoiceDateInformationBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetProformaInvoiceDiscountBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetProformaInvoiceOtherChargeInfoBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetProformaInvoiceStatusBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetReorderProductItemsBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetSalesPersonPickerBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetStatePickerBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetUpdateAnnexureOptionBindingImpl;
import com.seldavik.wintech.databinding.DialogSheetViewMediaBindingImpl;
import com.seldavik.wintech.databinding.EmptyItemBindingImpl;
import com.seldavik.wintech.databinding.FragmentAddCategoryBindingImpl;
import com.seldavik.wintech.databinding.FragmentAddCustomerBindingImpl;
import com.seldavik.wintech.databinding.FragmentAddProductBindingImpl;
import com.seldavik.wintech.databinding.FragmentAddSalesPersonBindingImpl;
import com.seldavik.wintech.databinding.FragmentAddTermsAndConditionsBindingImpl;
import com.seldavik.wintech.databinding.FragmentAssignInquiryBindingImpl;
import com.seldavik.wintech.databinding.FragmentCategoryListBindingImpl;
import com.seldavik.wintech.databinding.FragmentChangePasswordBindingImpl;
import com.seldavik.wintech.databinding.FragmentCustomerListBindingImpl;
import com.seldavik.wintech.databinding.FragmentFollowUpFilterBindingImpl;
import com.seldavik.wintech.databinding.FragmentFollowUpListBindingImpl;
import com.seldavik.wintech.databinding.FragmentForgotPasswordBindingImpl;
import com.seldavik.wintech.databinding.FragmentInquiryDetailBindingImpl;
import com.seldavik.wintech.databinding.FragmentInquiryFilterBindingImpl;
import com.seldavik.wintech.databinding.FragmentInquiryListBindingImpl;
import com.seldavik.wintech.databinding.FragmentInquiryUpdateStatusBindingImpl;
import com.seldavik.wintech.databinding.FragmentLoginBindingImpl;
import com.seldavik.wintech.databinding.FragmentProductDetailBindingImpl;
import com.seldavik.wintech.databinding.FragmentProductListBindingImpl;
import com.seldavik.wintech.databinding.FragmentProductWithCategoryInfoBindingImpl;
import com.seldavik.wintech.databinding.FragmentQuotationDetailBindingImpl;
import com.seldavik.wintech.databinding.FragmentQuotationFilterBindingImpl;
import com.seldavik.wintech.databinding.FragmentQuotationListBindingImpl;
import com.seldavik.wintech.databinding.FragmentQuotationUpdateStatusBindingImpl;
import com.seldavik.wintech.databinding.FragmentSalesPersonListBindingImpl;
import com.seldavik.wintech.databinding.FragmentTermsListBindingImpl;
import com.seldavik.wintech.databinding.FragmentTermsSelectionBindingImpl;
import com.seldavik.wintech.databinding.FragmentUploadProductImagesBindingImpl;
import com.seldavik.wintech.databinding.FragmentVerifyOtpBindingImpl;
import com.seldavik.wintech.databinding.ItemAnnexureBindingImpl;
import com.seldavik.wintech.databinding.ItemAnnexureOptionDataBindingImpl;
import com.seldavik.wintech.databinding.ItemCategoryBindingImpl;
import com.seldavik.wintech.databinding.ItemCustomerInfoBindingImpl;
import com.seldavik.wintech.databinding.ItemCustomerSummaryBindingImpl;
import com.seldavik.wintech.databinding.ItemFollowUpBindingImpl;
import com.seldavik.wintech.databinding.ItemFooterBindingImpl;
import com.seldavik.wintech.databinding.ItemImageBindingImpl;
import com.seldavik.wintech.databinding.ItemInvoiceBindingImpl;
import com.seldavik.wintech.databinding.ItemNotificationBindingImpl;
import com.seldavik.wintech.databinding.ItemProductBindingImpl;
import com.seldavik.wintech.databinding.ItemProductInfoBindingImpl;
import com.seldavik.wintech.databinding.ItemProductInfoDragDropBindingImpl;
import com.seldavik.wintech.databinding.ItemProformaInvoicePaidInfoListBindingImpl;
import com.seldavik.wintech.databinding.ItemQuotationBindingImpl;
import com.seldavik.wintech.databinding.ItemQuotationSubjectBindingImpl;
import com.seldavik.wintech.databinding.ItemSalesPersonBindingImpl;
import com.seldavik.wintech.databinding.ItemSelectedCurrencyLanguageInfoBindingImpl;
import com.seldavik.wintech.databinding.ItemSelectedTermAndConditionBindingImpl;
import com.seldavik.wintech.databinding.ItemStateBindingImpl;
import com.seldavik.wintech.databinding.ItemTermAndConditionBindingImpl;
import com.seldavik.wintech.databinding.ItemTermAndConditionSelectionBindingImpl;
import com.seldavik.wintech.databinding.ItemTermAndConditionsBindingImpl;
import com.seldavik.wintech.databinding.ItemUpdateAnnexureOptionDataBindingImpl;
import com.seldavik.wintech.databinding.ProgressItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every table is static, so all instances share the same lookups and
 * behave identically. Adding a layout takes four matching edits: a LAYOUT_ constant, a put in the
 * static block, a case in the single-view getDataBinder, and an entry in InnerLayoutIdLookup.
 * Leaving out any one breaks a lookup path, as the later comments trace.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not one of these layouts". The activity_* layouts take 1 through 30,
   * in the same alphabetical order as the static block below.
   */
  private static final int LAYOUT_ACTIVITYADDPROFORMAINVOICEPRODUCT = 1;

  private static final int LAYOUT_ACTIVITYADDSUBJECT = 2;

  private static final int LAYOUT_ACTIVITYADMINMANAGEMENT = 3;

  private static final int LAYOUT_ACTIVITYALLPRODUCTSLIST = 4;

  private static final int LAYOUT_ACTIVITYANNEXURELIST = 5;

  private static final int LAYOUT_ACTIVITYAUTH = 6;

  private static final int LAYOUT_ACTIVITYBUSINESSDETAILUPDATE = 7;

  private static final int LAYOUT_ACTIVITYCATEGORY = 8;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 9;

  /**
   * Ten activity layouts sit at or below this value. The numbering only needs to be unique; it has
   * no meaning outside this class.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMERMANAGEMENT = 10;

  private static final int LAYOUT_ACTIVITYFILTERPROFORMAINVOICE = 11;

  private static final int LAYOUT_ACTIVITYFOLLOWUP = 12;

  private static final int LAYOUT_ACTIVITYHOME = 13;

  private static final int LAYOUT_ACTIVITYINQUIRYMANAGEMENT = 14;

  private static final int LAYOUT_ACTIVITYMAKEPROFORMAINVOICE = 15;

  private static final int LAYOUT_ACTIVITYMAKEQUOTATION = 16;

  private static final int LAYOUT_ACTIVITYMANAGECUSTOMER = 17;

  private static final int LAYOUT_ACTIVITYMANAGEPROFORMAINVOICEPAIDINFO = 18;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 19;

  /**
   * The constants are only read by the static block and the switch in getDataBinder, so
   * renumbering is harmless as long as both places use the constant names and no two constants
   * share a value.
   */
  private static final int LAYOUT_ACTIVITYPRODUCT = 20;

  private static final int LAYOUT_ACTIVITYPRODUCTMANAGEMENT = 21;

  private static final int LAYOUT_ACTIVITYPRODUCTSELECTION = 22;

  private static final int LAYOUT_ACTIVITYPROFILE = 23;

  private static final int LAYOUT_ACTIVITYPROFORMAINVOICEDETAIL = 24;

  private static final int LAYOUT_ACTIVITYPROFORMAINVOICELIST = 25;

  private static final int LAYOUT_ACTIVITYQUOTATION = 26;

  private static final int LAYOUT_ACTIVITYQUOTATIONPDFVIEW = 27;

  private static final int LAYOUT_ACTIVITYSALESPERSONMANAGEMENT = 28;

  private static final int LAYOUT_ACTIVITYSETTING = 29;

  private static final int LAYOUT_ACTIVITYTERMSMANAGEMENT = 30;

  /**
   * The dialog_* layouts take 31 through 44. This covers both the plain dialogs and the
   * dialog_sheet_* layouts, which follow them alphabetically.
   */
  private static final int LAYOUT_DIALOGDISCOUNT = 31;

  private static final int LAYOUT_DIALOGPASSWORDUPDATED = 32;

  private static final int LAYOUT_DIALOGSHEETCURRENCYLANGUAGESELECTION = 33;

  private static final int LAYOUT_DIALOGSHEETOPENSETTINGS = 34;

  private static final int LAYOUT_DIALOGSHEETPROFORMAINVOICEADDPAIDINFORMATION = 35;

  private static final int LAYOUT_DIALOGSHEETPROFORMAINVOICEDATEINFORMATION = 36;

  private static final int LAYOUT_DIALOGSHEETPROFORMAINVOICEDISCOUNT = 37;

  private static final int LAYOUT_DIALOGSHEETPROFORMAINVOICEOTHERCHARGEINFO = 38;

  private static final int LAYOUT_DIALOGSHEETPROFORMAINVOICESTATUS = 39;

  private static final int LAYOUT_DIALOGSHEETREORDERPRODUCTITEMS = 40;

  private static final int LAYOUT_DIALOGSHEETSALESPERSONPICKER = 41;

  private static final int LAYOUT_DIALOGSHEETSTATEPICKER = 42;

  private static final int LAYOUT_DIALOGSHEETUPDATEANNEXUREOPTION = 43;

  /**
   * Last dialog number. The next value, 45, goes to empty_item, which sorts between the dialog and
   * fragment names.
   */
  private static final int LAYOUT_DIALOGSHEETVIEWMEDIA = 44;

  /**
   * A single layout whose name does not share a prefix group with its neighbours. It still follows
   * the same lookup path and tag check as every other layout.
   */
  private static final int LAYOUT_EMPTYITEM = 45;

  /**
   * The fragment_* layouts take 46 through 74. The tag strings checked for them in getDataBinder
   * use the same resource names with "layout/" in front and "_0" at the end.
   */
  private static final int LAYOUT_FRAGMENTADDCATEGORY = 46;

  private static final int LAYOUT_FRAGMENTADDCUSTOMER = 47;

  private static final int LAYOUT_FRAGMENTADDPRODUCT = 48;

  private static final int LAYOUT_FRAGMENTADDSALESPERSON = 49;

  private static final int LAYOUT_FRAGMENTADDTERMSANDCONDITIONS = 50;

  private static final int LAYOUT_FRAGMENTASSIGNINQUIRY = 51;

  private static final int LAYOUT_FRAGMENTCATEGORYLIST = 52;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 53;

  private static final int LAYOUT_FRAGMENTCUSTOMERLIST = 54;

  private static final int LAYOUT_FRAGMENTFOLLOWUPFILTER = 55;

  private static final int LAYOUT_FRAGMENTFOLLOWUPLIST = 56;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 57;

  private static final int LAYOUT_FRAGMENTINQUIRYDETAIL = 58;

  private static final int LAYOUT_FRAGMENTINQUIRYFILTER = 59;

  private static final int LAYOUT_FRAGMENTINQUIRYLIST = 60;

  private static final int LAYOUT_FRAGMENTINQUIRYUPDATESTATUS = 61;

  /**
   * fragment_login gets 62. Through the static block, R.layout.fragment_login maps to this value,
   * and case 62 accepts only the tag "layout/fragment_login_0".
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 62;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAIL = 63;

  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 64;

  private static final int LAYOUT_FRAGMENTPRODUCTWITHCATEGORYINFO = 65;

  private static final int LAYOUT_FRAGMENTQUOTATIONDETAIL = 66;

  private static final int LAYOUT_FRAGMENTQUOTATIONFILTER = 67;

  private static final int LAYOUT_FRAGMENTQUOTATIONLIST = 68;

  private static final int LAYOUT_FRAGMENTQUOTATIONUPDATESTATUS = 69;

  private static final int LAYOUT_FRAGMENTSALESPERSONLIST = 70;

  private static final int LAYOUT_FRAGMENTTERMSLIST = 71;

  private static final int LAYOUT_FRAGMENTTERMSSELECTION = 72;

  private static final int LAYOUT_FRAGMENTUPLOADPRODUCTIMAGES = 73;

  /**
   * Last fragment number. The item_* layouts start at 75.
   */
  private static final int LAYOUT_FRAGMENTVERIFYOTP = 74;

  /**
   * The item_* layouts take 75 through 98. The two term-and-condition variants near the end are
   * numbered out of declaration order; see the comments on those constants.
   */
  private static final int LAYOUT_ITEMANNEXURE = 75;

  private static final int LAYOUT_ITEMANNEXUREOPTIONDATA = 76;

  private static final int LAYOUT_ITEMCATEGORY = 77;

  private static final int LAYOUT_ITEMCUSTOMERINFO = 78;

  private static final int LAYOUT_ITEMCUSTOMERSUMMARY = 79;

  private static final int LAYOUT_ITEMFOLLOWUP = 80;

  private static final int LAYOUT_ITEMFOOTER = 81;

  private static final int LAYOUT_ITEMIMAGE = 82;

  private static final int LAYOUT_ITEMINVOICE = 83;

  private static final int LAYOUT_ITEMNOTIFICATION = 84;

  private static final int LAYOUT_ITEMPRODUCT = 85;

  private static final int LAYOUT_ITEMPRODUCTINFO = 86;

  private static final int LAYOUT_ITEMPRODUCTINFODRAGDROP = 87;

  private static final int LAYOUT_ITEMPROFORMAINVOICEPAIDINFOLIST = 88;

  private static final int LAYOUT_ITEMQUOTATION = 89;

  private static final int LAYOUT_ITEMQUOTATIONSUBJECT = 90;

  private static final int LAYOUT_ITEMSALESPERSON = 91;

  private static final int LAYOUT_ITEMSELECTEDCURRENCYLANGUAGEINFO = 92;

  private static final int LAYOUT_ITEMSELECTEDTERMANDCONDITION = 93;

  private static final int LAYOUT_ITEMSTATE = 94;

  /**
   * item_term_and_condition takes 95. It differs from the next two names only by a suffix, so each
   * must keep its own number and its own exact tag string.
   */
  private static final int LAYOUT_ITEMTERMANDCONDITION = 95;

  /**
   * Declared before the constant holding 96, but it holds 97. Declaration order has no effect: the
   * static block and the switch both refer to the constant by name, and Java rejects duplicate
   * case labels at compile time, so reusing a value cannot slip through.
   */
  private static final int LAYOUT_ITEMTERMANDCONDITIONS = 97;

  /**
   * Holds 96, which is its alphabetical slot. item_term_and_condition_selection sorts before
   * item_term_and_conditions, and the static block puts it in that order.
   */
  private static final int LAYOUT_ITEMTERMANDCONDITIONSELECTION = 96;

  /**
   * 98 is the last item_* number. It is reached only through
   * R.layout.item_update_annexure_option_data and the tag
   * "layout/item_update_annexure_option_data_0".
   */
  private static final int LAYOUT_ITEMUPDATEANNEXUREOPTIONDATA = 98;

  /**
   * The highest local number. Its value, 99, equals the capacity passed to
   * INTERNAL_LAYOUT_ID_LOOKUP and to the HashMap in InnerLayoutIdLookup, which is also the number
   * of layouts handled here.
   */
  private static final int LAYOUT_PROGRESSITEM = 99;

  /**
   * Keyed by R.layout resource id, with the local LAYOUT_ number as the value. SparseIntArray
   * keeps its keys sorted and finds them by binary search, so the large, arbitrary resource ids do
   * not need a dense array. The initial capacity of 99 is sized for the 99 puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(99);

  static {
    // The static block runs once, when the class is initialized, so the table is complete before
    // any getDataBinder call can read it. Put order does not matter, because SparseIntArray sorts
    // keys on insertion. Worked example: this put stores the id of
    // activity_add_proforma_invoice_product under value 1, so getDataBinder later goes into case 1
    // for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_proforma_invoice_product, LAYOUT_ACTIVITYADDPROFORMAINVOICEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_subject, LAYOUT_ACTIVITYADDSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admin_management, LAYOUT_ACTIVITYADMINMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_products_list, LAYOUT_ACTIVITYALLPRODUCTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_annexure_list, LAYOUT_ACTIVITYANNEXURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_detail_update, LAYOUT_ACTIVITYBUSINESSDETAILUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_management, LAYOUT_ACTIVITYCUSTOMERMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_proforma_invoice, LAYOUT_ACTIVITYFILTERPROFORMAINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_up, LAYOUT_ACTIVITYFOLLOWUP);
    // R.layout.activity_home maps to 13. A later getDataBinder call with that layout id reads 13
    // and reaches the case that expects the tag "layout/activity_home_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inquiry_management, LAYOUT_ACTIVITYINQUIRYMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_make_proforma_invoice, LAYOUT_ACTIVITYMAKEPROFORMAINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_make_quotation, LAYOUT_ACTIVITYMAKEQUOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_customer, LAYOUT_ACTIVITYMANAGECUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_proforma_invoice_paid_info, LAYOUT_ACTIVITYMANAGEPROFORMAINVOICEPAIDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product, LAYOUT_ACTIVITYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_management, LAYOUT_ACTIVITYPRODUCTMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_selection, LAYOUT_ACTIVITYPRODUCTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proforma_invoice_detail, LAYOUT_ACTIVITYPROFORMAINVOICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proforma_invoice_list, LAYOUT_ACTIVITYPROFORMAINVOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quotation, LAYOUT_ACTIVITYQUOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quotation_pdf_view, LAYOUT_ACTIVITYQUOTATIONPDFVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sales_person_management, LAYOUT_ACTIVITYSALESPERSONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_management, LAYOUT_ACTIVITYTERMSMANAGEMENT);
    // First dialog entry, value 31. The entries continue in resource-name order up to
    // dialog_sheet_view_media at 44.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_discount, LAYOUT_DIALOGDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_password_updated, LAYOUT_DIALOGPASSWORDUPDATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_currency_language_selection, LAYOUT_DIALOGSHEETCURRENCYLANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_open_settings, LAYOUT_DIALOGSHEETOPENSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_proforma_invoice_add_paid_information, LAYOUT_DIALOGSHEETPROFORMAINVOICEADDPAIDINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_proforma_invoice_date_information, LAYOUT_DIALOGSHEETPROFORMAINVOICEDATEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_proforma_invoice_discount, LAYOUT_DIALOGSHEETPROFORMAINVOICEDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_proforma_invoice_other_charge_info, LAYOUT_DIALOGSHEETPROFORMAINVOICEOTHERCHARGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_proforma_invoice_status, LAYOUT_DIALOGSHEETPROFORMAINVOICESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_reorder_product_items, LAYOUT_DIALOGSHEETREORDERPRODUCTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_sales_person_picker, LAYOUT_DIALOGSHEETSALESPERSONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_state_picker, LAYOUT_DIALOGSHEETSTATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_update_annexure_option, LAYOUT_DIALOGSHEETUPDATEANNEXUREOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sheet_view_media, LAYOUT_DIALOGSHEETVIEWMEDIA);
    // empty_item maps to 45. Without this put, getDataBinder would read 0 for the layout and
    // return null, even though a case for 45 exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_item, LAYOUT_EMPTYITEM);
    // First fragment entry, value 46. Fragments run through 74 over the next 29 lines.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_category, LAYOUT_FRAGMENTADDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_customer, LAYOUT_FRAGMENTADDCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_product, LAYOUT_FRAGMENTADDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_sales_person, LAYOUT_FRAGMENTADDSALESPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_terms_and_conditions, LAYOUT_FRAGMENTADDTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assign_inquiry, LAYOUT_FRAGMENTASSIGNINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_list, LAYOUT_FRAGMENTCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_list, LAYOUT_FRAGMENTCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_up_filter, LAYOUT_FRAGMENTFOLLOWUPFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_up_list, LAYOUT_FRAGMENTFOLLOWUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquiry_detail, LAYOUT_FRAGMENTINQUIRYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquiry_filter, LAYOUT_FRAGMENTINQUIRYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquiry_list, LAYOUT_FRAGMENTINQUIRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquiry_update_status, LAYOUT_FRAGMENTINQUIRYUPDATESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_detail, LAYOUT_FRAGMENTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_with_category_info, LAYOUT_FRAGMENTPRODUCTWITHCATEGORYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_detail, LAYOUT_FRAGMENTQUOTATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_filter, LAYOUT_FRAGMENTQUOTATIONFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_list, LAYOUT_FRAGMENTQUOTATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_update_status, LAYOUT_FRAGMENTQUOTATIONUPDATESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sales_person_list, LAYOUT_FRAGMENTSALESPERSONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_list, LAYOUT_FRAGMENTTERMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_selection, LAYOUT_FRAGMENTTERMSSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_product_images, LAYOUT_FRAGMENTUPLOADPRODUCTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_otp, LAYOUT_FRAGMENTVERIFYOTP);
    // First item entry, value 75.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_annexure, LAYOUT_ITEMANNEXURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_annexure_option_data, LAYOUT_ITEMANNEXUREOPTIONDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_info, LAYOUT_ITEMCUSTOMERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_summary, LAYOUT_ITEMCUSTOMERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow_up, LAYOUT_ITEMFOLLOWUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer, LAYOUT_ITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invoice, LAYOUT_ITEMINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_info, LAYOUT_ITEMPRODUCTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_info_drag_drop, LAYOUT_ITEMPRODUCTINFODRAGDROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_proforma_invoice_paid_info_list, LAYOUT_ITEMPROFORMAINVOICEPAIDINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quotation, LAYOUT_ITEMQUOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quotation_subject, LAYOUT_ITEMQUOTATIONSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sales_person, LAYOUT_ITEMSALESPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_currency_language_info, LAYOUT_ITEMSELECTEDCURRENCYLANGUAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_term_and_condition, LAYOUT_ITEMSELECTEDTERMANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_state, LAYOUT_ITEMSTATE);
    // item_term_and_condition maps to 95.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_term_and_condition, LAYOUT_ITEMTERMANDCONDITION);
    // item_term_and_condition_selection maps to 96 through its constant. The number comes from the
    // constant, so the swapped declaration order above changes nothing here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_term_and_condition_selection, LAYOUT_ITEMTERMANDCONDITIONSELECTION);
    // item_term_and_conditions maps to 97. Its value sits one below
    // item_update_annexure_option_data's 98 on the next line.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_term_and_conditions, LAYOUT_ITEMTERMANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_update_annexure_option_data, LAYOUT_ITEMUPDATEANNEXUREOPTIONDATA);
    // Last put, value 99. After this line the table holds 99 entries, one per local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_item, LAYOUT_PROGRESSITEM);
  }

  /**
   * Builds the binding for a single root view in two checks. First the layout id is translated to
   * a local number; an unknown id yields null without reading the view at all. Then the view's tag
   * must equal the exact tag string for that layout, or an exception is thrown. A null view passed
   * with a known layout id fails at view.getTag() with a NullPointerException before either check
   * can report.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. So a layout id from another mapper,
    // or any unrelated int, gives localizedLayoutId = 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are stored, 1 through 99, so this test is the "layout is ours" check.
    // For a foreign layout the method skips straight to returning null, which lets other mappers
    // handle it.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these. A view inflated from
      // some other layout is never asked for its tag here.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a binding class. This
      // is reported with a RuntimeException rather than a null return, so the caller cannot
      // mistake it for "layout not handled here".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch selects the case by local number. Inside each case the tag is compared against
      // exactly one expected string, so every layout accepts a single tag value.
      switch(localizedLayoutId) {
        // Example for layout 1: the view's tag must be
        // "layout/activity_add_proforma_invoice_product_0" for an
        // ActivityAddProformaInvoiceProductBindingImpl to be returned.
        case  LAYOUT_ACTIVITYADDPROFORMAINVOICEPRODUCT: {
          // The string literal is the receiver of equals, so the comparison never calls a method
          // on the tag. A tag that is not a String, or a String that differs in any character
          // including the "_0" suffix, makes equals return false.
          if ("layout/activity_add_proforma_invoice_product_0".equals(tag)) {
            // The binding is constructed from the component and the root view the caller passed
            // in. This method keeps no reference to it.
            return new ActivityAddProformaInvoiceProductBindingImpl(component, view);
          }
          // Reached when the layout is known but the tag is a different string or a non-String
          // object. The message names the layout and includes the received tag, which helps spot a
          // view inflated from a different layout than the caller claimed.
          throw new IllegalArgumentException("The tag for activity_add_proforma_invoice_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSUBJECT: {
          if ("layout/activity_add_subject_0".equals(tag)) {
            return new ActivityAddSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADMINMANAGEMENT: {
          if ("layout/activity_admin_management_0".equals(tag)) {
            return new ActivityAdminManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admin_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLPRODUCTSLIST: {
          if ("layout/activity_all_products_list_0".equals(tag)) {
            return new ActivityAllProductsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_products_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANNEXURELIST: {
          if ("layout/activity_annexure_list_0".equals(tag)) {
            return new ActivityAnnexureListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_annexure_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSDETAILUPDATE: {
          if ("layout/activity_business_detail_update_0".equals(tag)) {
            return new ActivityBusinessDetailUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_detail_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORY: {
          if ("layout/activity_category_0".equals(tag)) {
            return new ActivityCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERMANAGEMENT: {
          if ("layout/activity_customer_management_0".equals(tag)) {
            return new ActivityCustomerManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERPROFORMAINVOICE: {
          if ("layout/activity_filter_proforma_invoice_0".equals(tag)) {
            return new ActivityFilterProformaInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_proforma_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWUP: {
          if ("layout/activity_follow_up_0".equals(tag)) {
            return new ActivityFollowUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_follow_up is invalid. Received: " + tag);
        }
        // Case 13, reached from R.layout.activity_home. Only the tag "layout/activity_home_0"
        // produces ActivityHomeBindingImpl; any other tag throws the IllegalArgumentException
        // below.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINQUIRYMANAGEMENT: {
          if ("layout/activity_inquiry_management_0".equals(tag)) {
            return new ActivityInquiryManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inquiry_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKEPROFORMAINVOICE: {
          if ("layout/activity_make_proforma_invoice_0".equals(tag)) {
            return new ActivityMakeProformaInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_make_proforma_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKEQUOTATION: {
          if ("layout/activity_make_quotation_0".equals(tag)) {
            return new ActivityMakeQuotationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_make_quotation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGECUSTOMER: {
          if ("layout/activity_manage_customer_0".equals(tag)) {
            return new ActivityManageCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEPROFORMAINVOICEPAIDINFO: {
          if ("layout/activity_manage_proforma_invoice_paid_info_0".equals(tag)) {
            return new ActivityManageProformaInvoicePaidInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_proforma_invoice_paid_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        // Case 20, activity_product. Its tag must be the exact "layout/activity_product_0" string.
        // A tag belonging to activity_product_management or activity_product_selection, whose
        // names start the same way, fails the equals test.
        case  LAYOUT_ACTIVITYPRODUCT: {
          if ("layout/activity_product_0".equals(tag)) {
            return new ActivityProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTMANAGEMENT: {
          if ("layout/activity_product_management_0".equals(tag)) {
            return new ActivityProductManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTSELECTION: {
          if ("layout/activity_product_selection_0".equals(tag)) {
            return new ActivityProductSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFORMAINVOICEDETAIL: {
          if ("layout/activity_proforma_invoice_detail_0".equals(tag)) {
            return new ActivityProformaInvoiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_proforma_invoice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFORMAINVOICELIST: {
          if ("layout/activity_proforma_invoice_list_0".equals(tag)) {
            return new ActivityProformaInvoiceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_proforma_invoice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUOTATION: {
          if ("layout/activity_quotation_0".equals(tag)) {
            return new ActivityQuotationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quotation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUOTATIONPDFVIEW: {
          if ("layout/activity_quotation_pdf_view_0".equals(tag)) {
            return new ActivityQuotationPdfViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quotation_pdf_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALESPERSONMANAGEMENT: {
          if ("layout/activity_sales_person_management_0".equals(tag)) {
            return new ActivitySalesPersonManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sales_person_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // Last activity case, 30.
        case  LAYOUT_ACTIVITYTERMSMANAGEMENT: {
          if ("layout/activity_terms_management_0".equals(tag)) {
            return new ActivityTermsManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_management is invalid. Received: " + tag);
        }
        // First dialog case, 31. Like every case, it either returns a new binding or throws, so
        // control never falls through into the next case.
        case  LAYOUT_DIALOGDISCOUNT: {
          if ("layout/dialog_discount_0".equals(tag)) {
            return new DialogDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORDUPDATED: {
          if ("layout/dialog_password_updated_0".equals(tag)) {
            return new DialogPasswordUpdatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password_updated is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETCURRENCYLANGUAGESELECTION: {
          if ("layout/dialog_sheet_currency_language_selection_0".equals(tag)) {
            return new DialogSheetCurrencyLanguageSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_currency_language_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETOPENSETTINGS: {
          if ("layout/dialog_sheet_open_settings_0".equals(tag)) {
            return new DialogSheetOpenSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_open_settings is invalid. Received: " + tag);
        }
        // Case 35. The long layout name appears three times with the same spelling: in the tag
        // literal, in the error message, and in the binding class name. A rename must update each
        // of them together with the InnerLayoutIdLookup key.
        case  LAYOUT_DIALOGSHEETPROFORMAINVOICEADDPAIDINFORMATION: {
          if ("layout/dialog_sheet_proforma_invoice_add_paid_information_0".equals(tag)) {
            return new DialogSheetProformaInvoiceAddPaidInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_proforma_invoice_add_paid_information is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETPROFORMAINVOICEDATEINFORMATION: {
          if ("layout/dialog_sheet_proforma_invoice_date_information_0".equals(tag)) {
            return new DialogSheetProformaInvoiceDateInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_proforma_invoice_date_information is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETPROFORMAINVOICEDISCOUNT: {
          if ("layout/dialog_sheet_proforma_invoice_discount_0".equals(tag)) {
            return new DialogSheetProformaInvoiceDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_proforma_invoice_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETPROFORMAINVOICEOTHERCHARGEINFO: {
          if ("layout/dialog_sheet_proforma_invoice_other_charge_info_0".equals(tag)) {
            return new DialogSheetProformaInvoiceOtherChargeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_proforma_invoice_other_charge_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETPROFORMAINVOICESTATUS: {
          if ("layout/dialog_sheet_proforma_invoice_status_0".equals(tag)) {
            return new DialogSheetProformaInvoiceStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_proforma_invoice_status is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETREORDERPRODUCTITEMS: {
          if ("layout/dialog_sheet_reorder_product_items_0".equals(tag)) {
            return new DialogSheetReorderProductItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_reorder_product_items is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETSALESPERSONPICKER: {
          if ("layout/dialog_sheet_sales_person_picker_0".equals(tag)) {
            return new DialogSheetSalesPersonPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_sales_person_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETSTATEPICKER: {
          if ("layout/dialog_sheet_state_picker_0".equals(tag)) {
            return new DialogSheetStatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_state_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETUPDATEANNEXUREOPTION: {
          if ("layout/dialog_sheet_update_annexure_option_0".equals(tag)) {
            return new DialogSheetUpdateAnnexureOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_update_annexure_option is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETVIEWMEDIA: {
          if ("layout/dialog_sheet_view_media_0".equals(tag)) {
            return new DialogSheetViewMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_view_media is invalid. Received: " + tag);
        }
        // Case 45, empty_item, follows the same return-or-throw shape as the grouped layouts.
        case  LAYOUT_EMPTYITEM: {
          if ("layout/empty_item_0".equals(tag)) {
            return new EmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_item is invalid. Received: " + tag);
        }
        // First fragment case, 46.
        case  LAYOUT_FRAGMENTADDCATEGORY: {
          if ("layout/fragment_add_category_0".equals(tag)) {
            return new FragmentAddCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCUSTOMER: {
          if ("layout/fragment_add_customer_0".equals(tag)) {
            return new FragmentAddCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDPRODUCT: {
          if ("layout/fragment_add_product_0".equals(tag)) {
            return new FragmentAddProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDSALESPERSON: {
          if ("layout/fragment_add_sales_person_0".equals(tag)) {
            return new FragmentAddSalesPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_sales_person is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDTERMSANDCONDITIONS: {
          if ("layout/fragment_add_terms_and_conditions_0".equals(tag)) {
            return new FragmentAddTermsAndConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_terms_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSIGNINQUIRY: {
          if ("layout/fragment_assign_inquiry_0".equals(tag)) {
            return new FragmentAssignInquiryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assign_inquiry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYLIST: {
          if ("layout/fragment_category_list_0".equals(tag)) {
            return new FragmentCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERLIST: {
          if ("layout/fragment_customer_list_0".equals(tag)) {
            return new FragmentCustomerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWUPFILTER: {
          if ("layout/fragment_follow_up_filter_0".equals(tag)) {
            return new FragmentFollowUpFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_up_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWUPLIST: {
          if ("layout/fragment_follow_up_list_0".equals(tag)) {
            return new FragmentFollowUpListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_up_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINQUIRYDETAIL: {
          if ("layout/fragment_inquiry_detail_0".equals(tag)) {
            return new FragmentInquiryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquiry_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINQUIRYFILTER: {
          if ("layout/fragment_inquiry_filter_0".equals(tag)) {
            return new FragmentInquiryFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquiry_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINQUIRYLIST: {
          if ("layout/fragment_inquiry_list_0".equals(tag)) {
            return new FragmentInquiryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquiry_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINQUIRYUPDATESTATUS: {
          if ("layout/fragment_inquiry_update_status_0".equals(tag)) {
            return new FragmentInquiryUpdateStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquiry_update_status is invalid. Received: " + tag);
        }
        // Case 62. Continuing the fragment_login example, a root view tagged
        // "layout/fragment_login_0" yields FragmentLoginBindingImpl; a null tag would already have
        // thrown before the switch.
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTDETAIL: {
          if ("layout/fragment_product_detail_0".equals(tag)) {
            return new FragmentProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTLIST: {
          if ("layout/fragment_product_list_0".equals(tag)) {
            return new FragmentProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTWITHCATEGORYINFO: {
          if ("layout/fragment_product_with_category_info_0".equals(tag)) {
            return new FragmentProductWithCategoryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_with_category_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTATIONDETAIL: {
          if ("layout/fragment_quotation_detail_0".equals(tag)) {
            return new FragmentQuotationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTATIONFILTER: {
          if ("layout/fragment_quotation_filter_0".equals(tag)) {
            return new FragmentQuotationFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTATIONLIST: {
          if ("layout/fragment_quotation_list_0".equals(tag)) {
            return new FragmentQuotationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTATIONUPDATESTATUS: {
          if ("layout/fragment_quotation_update_status_0".equals(tag)) {
            return new FragmentQuotationUpdateStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation_update_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALESPERSONLIST: {
          if ("layout/fragment_sales_person_list_0".equals(tag)) {
            return new FragmentSalesPersonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sales_person_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSLIST: {
          if ("layout/fragment_terms_list_0".equals(tag)) {
            return new FragmentTermsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSSELECTION: {
          if ("layout/fragment_terms_selection_0".equals(tag)) {
            return new FragmentTermsSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADPRODUCTIMAGES: {
          if ("layout/fragment_upload_product_images_0".equals(tag)) {
            return new FragmentUploadProductImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_product_images is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYOTP: {
          if ("layout/fragment_verify_otp_0".equals(tag)) {
            return new FragmentVerifyOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_otp is invalid. Received: " + tag);
        }
        // First item case, 75. The item layouts run through 98.
        case  LAYOUT_ITEMANNEXURE: {
          if ("layout/item_annexure_0".equals(tag)) {
            return new ItemAnnexureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_annexure is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANNEXUREOPTIONDATA: {
          if ("layout/item_annexure_option_data_0".equals(tag)) {
            return new ItemAnnexureOptionDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_annexure_option_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMERINFO: {
          if ("layout/item_customer_info_0".equals(tag)) {
            return new ItemCustomerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMERSUMMARY: {
          if ("layout/item_customer_summary_0".equals(tag)) {
            return new ItemCustomerSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOWUP: {
          if ("layout/item_follow_up_0".equals(tag)) {
            return new ItemFollowUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTER: {
          if ("layout/item_footer_0".equals(tag)) {
            return new ItemFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVOICE: {
          if ("layout/item_invoice_0".equals(tag)) {
            return new ItemInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTINFO: {
          if ("layout/item_product_info_0".equals(tag)) {
            return new ItemProductInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTINFODRAGDROP: {
          if ("layout/item_product_info_drag_drop_0".equals(tag)) {
            return new ItemProductInfoDragDropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_info_drag_drop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFORMAINVOICEPAIDINFOLIST: {
          if ("layout/item_proforma_invoice_paid_info_list_0".equals(tag)) {
            return new ItemProformaInvoicePaidInfoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_proforma_invoice_paid_info_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUOTATION: {
          if ("layout/item_quotation_0".equals(tag)) {
            return new ItemQuotationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quotation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUOTATIONSUBJECT: {
          if ("layout/item_quotation_subject_0".equals(tag)) {
            return new ItemQuotationSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quotation_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSALESPERSON: {
          if ("layout/item_sales_person_0".equals(tag)) {
            return new ItemSalesPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sales_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDCURRENCYLANGUAGEINFO: {
          if ("layout/item_selected_currency_language_info_0".equals(tag)) {
            return new ItemSelectedCurrencyLanguageInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_currency_language_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDTERMANDCONDITION: {
          if ("layout/item_selected_term_and_condition_0".equals(tag)) {
            return new ItemSelectedTermAndConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_term_and_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATE: {
          if ("layout/item_state_0".equals(tag)) {
            return new ItemStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_state is invalid. Received: " + tag);
        }
        // Case 95, item_term_and_condition. Its tag must not carry the "_selection" or "s" suffix
        // of the next two layouts.
        case  LAYOUT_ITEMTERMANDCONDITION: {
          if ("layout/item_term_and_condition_0".equals(tag)) {
            return new ItemTermAndConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_term_and_condition is invalid. Received: " + tag);
        }
        // Case 96 is placed before case 97, following alphabetical layout order. Case order inside
        // a switch has no effect on which case runs.
        case  LAYOUT_ITEMTERMANDCONDITIONSELECTION: {
          if ("layout/item_term_and_condition_selection_0".equals(tag)) {
            return new ItemTermAndConditionSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_term_and_condition_selection is invalid. Received: " + tag);
        }
        // Case 97, item_term_and_conditions. The only difference between its tag and case 95's tag
        // is the "s" before "_0".
        case  LAYOUT_ITEMTERMANDCONDITIONS: {
          if ("layout/item_term_and_conditions_0".equals(tag)) {
            return new ItemTermAndConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_term_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPDATEANNEXUREOPTIONDATA: {
          if ("layout/item_update_annexure_option_data_0".equals(tag)) {
            return new ItemUpdateAnnexureOptionDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_update_annexure_option_data is invalid. Received: " + tag);
        }
        // Case 99, the last one. A known local number without a matching case would fall out of
        // the switch and reach the null return below.
        case  LAYOUT_PROGRESSITEM: {
          if ("layout/progress_item_0".equals(tag)) {
            return new ProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when the number found has
    // no case. Every case either returns or throws, so a matched case never gets here.
    return null;
  }

  /**
   * Overload for a layout whose content is given as several root views. It validates its input the
   * same way as the single-view form but builds no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read on an empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 means the layout id is not one of these.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on views[1] and beyond are never read.
      final Object tag = views[0].getTag();
      // Known layout with an untagged first view: throws the same RuntimeException message as the
      // single-view path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here. No case in this class builds a
    // binding from several root views, so callers get null for every input.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/fragment_login_0" to its R.layout id. Returns
   * 0 when the tag is null or not known here.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching InnerLayoutIdLookup, so a null tag does not trigger that nested
    // class's static initializer.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that class and fills its 99-entry
    // map. Example: "layout/fragment_login_0" returns the Integer for R.layout.fragment_login;
    // "layout/fragment_login" without the suffix returns null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, and unboxing null would throw a NullPointerException, so null
    // becomes 0 instead. The result is 0 for an unknown tag and the stored resource id otherwise.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a local binding-variable number into its name. SparseArray.get returns null for a key it
   * does not hold, so 0, 1 and 2 give names and any other int, such as 3 or -1, gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new list on every call, holding one mapper: the library's base-adapter mapper. This
   * mapper lists no other dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because the library class shares the simple name
    // DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class. Java initializes a nested class on first use of its static field, so this
   * table is filled on the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for exactly the three entries put below. The keys are the local variable numbers that
     * convertBrIdToString receives.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Key 0 maps to "_all".
      sKeys.put(0, "_all");
      // Key 1 maps to "invoiceViewModel". These names are only handed out as strings; nothing in
      // this class looks them up by name.
      sKeys.put(1, "invoiceViewModel");
      // Key 2 maps to "viewModel", the highest key. convertBrIdToString(2) returns it and
      // convertBrIdToString(3) returns null.
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout map. It is initialized on the first getLayoutId call with a
   * non-null tag, so apps that never call getLayoutId never build this map. The keys must stay
   * identical to the tag literals in getDataBinder, or a tag accepted there would be unknown here,
   * or the reverse.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 99 matches the entry count. HashMap grows by itself if more entries are
     * added, so this is a sizing hint, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(99);

    static {
      // Keys are the full tag strings, including the "layout/" prefix and the "_0" suffix. Values
      // are the R.layout ids, the same ints used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a value
      // returned by getLayoutId can be passed straight back to getDataBinder.
      sKeys.put("layout/activity_add_proforma_invoice_product_0", com.seldavik.wintech.R.layout.activity_add_proforma_invoice_product);
      sKeys.put("layout/activity_add_subject_0", com.seldavik.wintech.R.layout.activity_add_subject);
      sKeys.put("layout/activity_admin_management_0", com.seldavik.wintech.R.layout.activity_admin_management);
      sKeys.put("layout/activity_all_products_list_0", com.seldavik.wintech.R.layout.activity_all_products_list);
      sKeys.put("layout/activity_annexure_list_0", com.seldavik.wintech.R.layout.activity_annexure_list);
      sKeys.put("layout/activity_auth_0", com.seldavik.wintech.R.layout.activity_auth);
      sKeys.put("layout/activity_business_detail_update_0", com.seldavik.wintech.R.layout.activity_business_detail_update);
      sKeys.put("layout/activity_category_0", com.seldavik.wintech.R.layout.activity_category);
      sKeys.put("layout/activity_change_password_0", com.seldavik.wintech.R.layout.activity_change_password);
      sKeys.put("layout/activity_customer_management_0", com.seldavik.wintech.R.layout.activity_customer_management);
      sKeys.put("layout/activity_filter_proforma_invoice_0", com.seldavik.wintech.R.layout.activity_filter_proforma_invoice);
      sKeys.put("layout/activity_follow_up_0", com.seldavik.wintech.R.layout.activity_follow_up);
      // "layout/activity_home_0" maps back to R.layout.activity_home. That id translates to 13 in
      // INTERNAL_LAYOUT_ID_LOOKUP, closing the loop with case 13 of getDataBinder.
      sKeys.put("layout/activity_home_0", com.seldavik.wintech.R.layout.activity_home);
      sKeys.put("layout/activity_inquiry_management_0", com.seldavik.wintech.R.layout.activity_inquiry_management);
      sKeys.put("layout/activity_make_proforma_invoice_0", com.seldavik.wintech.R.layout.activity_make_proforma_invoice);
      sKeys.put("layout/activity_make_quotation_0", com.seldavik.wintech.R.layout.activity_make_quotation);
      sKeys.put("layout/activity_manage_customer_0", com.seldavik.wintech.R.layout.activity_manage_customer);
      sKeys.put("layout/activity_manage_proforma_invoice_paid_info_0", com.seldavik.wintech.R.layout.activity_manage_proforma_invoice_paid_info);
      sKeys.put("layout/activity_notification_0", com.seldavik.wintech.R.layout.activity_notification);
      sKeys.put("layout/activity_product_0", com.seldavik.wintech.R.layout.activity_product);
      sKeys.put("layout/activity_product_management_0", com.seldavik.wintech.R.layout.activity_product_management);
      sKeys.put("layout/activity_product_selection_0", com.seldavik.wintech.R.layout.activity_product_selection);
      sKeys.put("layout/activity_profile_0", com.seldavik.wintech.R.layout.activity_profile);
      sKeys.put("layout/activity_proforma_invoice_detail_0", com.seldavik.wintech.R.layout.activity_proforma_invoice_detail);
      sKeys.put("layout/activity_proforma_invoice_list_0", com.seldavik.wintech.R.layout.activity_proforma_invoice_list);
      sKeys.put("layout/activity_quotation_0", com.seldavik.wintech.R.layout.activity_quotation);
      sKeys.put("layout/activity_quotation_pdf_view_0", com.seldavik.wintech.R.layout.activity_quotation_pdf_view);
      sKeys.put("layout/activity_sales_person_management_0", com.seldavik.wintech.R.layout.activity_sales_person_management);
      sKeys.put("layout/activity_setting_0", com.seldavik.wintech.R.layout.activity_setting);
      sKeys.put("layout/activity_terms_management_0", com.seldavik.wintech.R.layout.activity_terms_management);
      // First dialog tag.
      sKeys.put("layout/dialog_discount_0", com.seldavik.wintech.R.layout.dialog_discount);
      sKeys.put("layout/dialog_password_updated_0", com.seldavik.wintech.R.layout.dialog_password_updated);
      sKeys.put("layout/dialog_sheet_currency_language_selection_0", com.seldavik.wintech.R.layout.dialog_sheet_currency_language_selection);
      sKeys.put("layout/dialog_sheet_open_settings_0", com.seldavik.wintech.R.layout.dialog_sheet_open_settings);
      sKeys.put("layout/dialog_sheet_proforma_invoice_add_paid_information_0", com.seldavik.wintech.R.layout.dialog_sheet_proforma_invoice_add_paid_information);
      sKeys.put("layout/dialog_sheet_proforma_invoice_date_information_0", com.seldavik.wintech.R.layout.dialog_sheet_proforma_invoice_date_information);
      sKeys.put("layout/dialog_sheet_proforma_invoice_discount_0", com.seldavik.wintech.R.layout.dialog_sheet_proforma_invoice_discount);
      sKeys.put("layout/dialog_sheet_proforma_invoice_other_charge_info_0", com.seldavik.wintech.R.layout.dialog_sheet_proforma_invoice_other_charge_info);
      sKeys.put("layout/dialog_sheet_proforma_invoice_status_0", com.seldavik.wintech.R.layout.dialog_sheet_proforma_invoice_status);
      sKeys.put("layout/dialog_sheet_reorder_product_items_0", com.seldavik.wintech.R.layout.dialog_sheet_reorder_product_items);
      sKeys.put("layout/dialog_sheet_sales_person_picker_0", com.seldavik.wintech.R.layout.dialog_sheet_sales_person_picker);
      sKeys.put("layout/dialog_sheet_state_picker_0", com.seldavik.wintech.R.layout.dialog_sheet_state_picker);
      sKeys.put("layout/dialog_sheet_update_annexure_option_0", com.seldavik.wintech.R.layout.dialog_sheet_update_annexure_option);
      sKeys.put("layout/dialog_sheet_view_media_0", com.seldavik.wintech.R.layout.dialog_sheet_view_media);
      // empty_item's tag entry. It must match the literal in case 45 of getDataBinder exactly.
      sKeys.put("layout/empty_item_0", com.seldavik.wintech.R.layout.empty_item);
      sKeys.put("layout/fragment_add_category_0", com.seldavik.wintech.R.layout.fragment_add_category);
      sKeys.put("layout/fragment_add_customer_0", com.seldavik.wintech.R.layout.fragment_add_customer);
      sKeys.put("layout/fragment_add_product_0", com.seldavik.wintech.R.layout.fragment_add_product);
      sKeys.put("layout/fragment_add_sales_person_0", com.seldavik.wintech.R.layout.fragment_add_sales_person);
      sKeys.put("layout/fragment_add_terms_and_conditions_0", com.seldavik.wintech.R.layout.fragment_add_terms_and_conditions);
      sKeys.put("layout/fragment_assign_inquiry_0", com.seldavik.wintech.R.layout.fragment_assign_inquiry);
      sKeys.put("layout/fragment_category_list_0", com.seldavik.wintech.R.layout.fragment_category_list);
      sKeys.put("layout/fragment_change_password_0", com.seldavik.wintech.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_customer_list_0", com.seldavik.wintech.R.layout.fragment_customer_list);
      sKeys.put("layout/fragment_follow_up_filter_0", com.seldavik.wintech.R.layout.fragment_follow_up_filter);
      sKeys.put("layout/fragment_follow_up_list_0", com.seldavik.wintech.R.layout.fragment_follow_up_list);
      sKeys.put("layout/fragment_forgot_password_0", com.seldavik.wintech.R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_inquiry_detail_0", com.seldavik.wintech.R.layout.fragment_inquiry_detail);
      sKeys.put("layout/fragment_inquiry_filter_0", com.seldavik.wintech.R.layout.fragment_inquiry_filter);
      sKeys.put("layout/fragment_inquiry_list_0", com.seldavik.wintech.R.layout.fragment_inquiry_list);
      sKeys.put("layout/fragment_inquiry_update_status_0", com.seldavik.wintech.R.layout.fragment_inquiry_update_status);
      // The fragment_login tag from the getLayoutId example maps to R.layout.fragment_login here.
      sKeys.put("layout/fragment_login_0", com.seldavik.wintech.R.layout.fragment_login);
      sKeys.put("layout/fragment_product_detail_0", com.seldavik.wintech.R.layout.fragment_product_detail);
      sKeys.put("layout/fragment_product_list_0", com.seldavik.wintech.R.layout.fragment_product_list);
      sKeys.put("layout/fragment_product_with_category_info_0", com.seldavik.wintech.R.layout.fragment_product_with_category_info);
      sKeys.put("layout/fragment_quotation_detail_0", com.seldavik.wintech.R.layout.fragment_quotation_detail);
      sKeys.put("layout/fragment_quotation_filter_0", com.seldavik.wintech.R.layout.fragment_quotation_filter);
      sKeys.put("layout/fragment_quotation_list_0", com.seldavik.wintech.R.layout.fragment_quotation_list);
      sKeys.put("layout/fragment_quotation_update_status_0", com.seldavik.wintech.R.layout.fragment_quotation_update_status);
      sKeys.put("layout/fragment_sales_person_list_0", com.seldavik.wintech.R.layout.fragment_sales_person_list);
      sKeys.put("layout/fragment_terms_list_0", com.seldavik.wintech.R.layout.fragment_terms_list);
      sKeys.put("layout/fragment_terms_selection_0", com.seldavik.wintech.R.layout.fragment_terms_selection);
      sKeys.put("layout/fragment_upload_product_images_0", com.seldavik.wintech.R.layout.fragment_upload_product_images);
      sKeys.put("layout/fragment_verify_otp_0", com.seldavik.wintech.R.layout.fragment_verify_otp);
      sKeys.put("layout/item_annexure_0", com.seldavik.wintech.R.layout.item_annexure);
      sKeys.put("layout/item_annexure_option_data_0", com.seldavik.wintech.R.layout.item_annexure_option_data);
      sKeys.put("layout/item_category_0", com.seldavik.wintech.R.layout.item_category);
      sKeys.put("layout/item_customer_info_0", com.seldavik.wintech.R.layout.item_customer_info);
      sKeys.put("layout/item_customer_summary_0", com.seldavik.wintech.R.layout.item_customer_summary);
      sKeys.put("layout/item_follow_up_0", com.seldavik.wintech.R.layout.item_follow_up);
      sKeys.put("layout/item_footer_0", com.seldavik.wintech.R.layout.item_footer);
      sKeys.put("layout/item_image_0", com.seldavik.wintech.R.layout.item_image);
      sKeys.put("layout/item_invoice_0", com.seldavik.wintech.R.layout.item_invoice);
      sKeys.put("layout/item_notification_0", com.seldavik.wintech.R.layout.item_notification);
      sKeys.put("layout/item_product_0", com.seldavik.wintech.R.layout.item_product);
      sKeys.put("layout/item_product_info_0", com.seldavik.wintech.R.layout.item_product_info);
      sKeys.put("layout/item_product_info_drag_drop_0", com.seldavik.wintech.R.layout.item_product_info_drag_drop);
      sKeys.put("layout/item_proforma_invoice_paid_info_list_0", com.seldavik.wintech.R.layout.item_proforma_invoice_paid_info_list);
      sKeys.put("layout/item_quotation_0", com.seldavik.wintech.R.layout.item_quotation);
      sKeys.put("layout/item_quotation_subject_0", com.seldavik.wintech.R.layout.item_quotation_subject);
      sKeys.put("layout/item_sales_person_0", com.seldavik.wintech.R.layout.item_sales_person);
      sKeys.put("layout/item_selected_currency_language_info_0", com.seldavik.wintech.R.layout.item_selected_currency_language_info);
      sKeys.put("layout/item_selected_term_and_condition_0", com.seldavik.wintech.R.layout.item_selected_term_and_condition);
      sKeys.put("layout/item_state_0", com.seldavik.wintech.R.layout.item_state);
      // "layout/item_term_and_condition_0" maps to R.layout.item_term_and_condition. The two
      // similar tags on the next lines map to their own layouts; the keys must stay distinct, or a
      // later put would overwrite an earlier one.
      sKeys.put("layout/item_term_and_condition_0", com.seldavik.wintech.R.layout.item_term_and_condition);
      // Tag for the selection variant, which is local number 96 in getDataBinder.
      sKeys.put("layout/item_term_and_condition_selection_0", com.seldavik.wintech.R.layout.item_term_and_condition_selection);
      // Tag for item_term_and_conditions, which is local number 97 in getDataBinder. This map has
      // no local numbers, only R.layout ids, so the swapped constant order above does not reach
      // it.
      sKeys.put("layout/item_term_and_conditions_0", com.seldavik.wintech.R.layout.item_term_and_conditions);
      sKeys.put("layout/item_update_annexure_option_data_0", com.seldavik.wintech.R.layout.item_update_annexure_option_data);
      // Last of the 99 tag entries. Its resource id is the one INTERNAL_LAYOUT_ID_LOOKUP maps to
      // 99.
      sKeys.put("layout/progress_item_0", com.seldavik.wintech.R.layout.progress_item);
    }
  }
}
