/*
 * Binds the fragment_carriage_action_info layout to a single object holding its FrameLayout root
 * and nineteen child views. These are eight buttons, three LinearLayout sections and eight texts.
 * Both inflate overloads end in bind, and bind can also be given a view inflated elsewhere. bind
 * checks each child in declaration order and builds the instance only when none is missing, so
 * every public field of a returned instance is non-null.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class FragmentCarriageActionInfoBinding implements ViewBinding {
  /**
   * This is the same object bind was given, cast to FrameLayout, and it is returned unchanged by
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonCall;

  @NonNull
  public final Button buttonCallDriver;

  @NonNull
  public final Button buttonCallShippingCompany;

  @NonNull
  public final Button buttonEmailShippingCompany;

  @NonNull
  public final Button buttonGps;

  @NonNull
  public final Button buttonWhatsapp;

  @NonNull
  public final Button buttonWhatsappDriver;

  @NonNull
  public final Button buttonWhatsappShippingCompany;

  /**
   * The three section fields are typed LinearLayout, so the layout must declare section_driver,
   * section_place and section_shipping_company with that class. If it does not, the lookup's
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout sectionDriver;

  @NonNull
  public final LinearLayout sectionPlace;

  @NonNull
  public final LinearLayout sectionShippingCompany;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDriver;

  @NonNull
  public final TextView textPerson;

  @NonNull
  public final TextView textShippingCompany;

  @NonNull
  public final TextView textShippingCompanyPerson;

  @NonNull
  public final TextView textTitle;

  /**
   * Private: the only caller is bind, which passes nineteen views it has already checked for null,
   * in the same order as the fields.
   */
  private FragmentCarriageActionInfoBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonCall, @NonNull Button buttonCallDriver,
      @NonNull Button buttonCallShippingCompany, @NonNull Button buttonEmailShippingCompany,
      @NonNull Button buttonGps, @NonNull Button buttonWhatsapp,
      @NonNull Button buttonWhatsappDriver, @NonNull Button buttonWhatsappShippingCompany,
      @NonNull LinearLayout sectionDriver, @NonNull LinearLayout sectionPlace,
      @NonNull LinearLayout sectionShippingCompany, @NonNull TextView textAction,
      @NonNull TextView textAddress, @NonNull TextView textDate, @NonNull TextView textDriver,
      @NonNull TextView textPerson, @NonNull TextView textShippingCompany,
      @NonNull TextView textShippingCompanyPerson, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonCallDriver = buttonCallDriver;
    this.buttonCallShippingCompany = buttonCallShippingCompany;
    this.buttonEmailShippingCompany = buttonEmailShippingCompany;
    this.buttonGps = buttonGps;
    this.buttonWhatsapp = buttonWhatsapp;
    this.buttonWhatsappDriver = buttonWhatsappDriver;
    this.buttonWhatsappShippingCompany = buttonWhatsappShippingCompany;
    this.sectionDriver = sectionDriver;
    this.sectionPlace = sectionPlace;
    this.sectionShippingCompany = sectionShippingCompany;
    this.textAction = textAction;
    this.textAddress = textAddress;
    this.textDate = textDate;
    this.textDriver = textDriver;
    this.textPerson = textPerson;
    this.textShippingCompany = textShippingCompany;
    this.textShippingCompanyPerson = textShippingCompanyPerson;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarriageActionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root carries no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarriageActionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params, because attachToRoot is hard-coded
    // to false. Attaching is then done in the addView step, which keeps a single code path into
    // bind.
    View root = inflater.inflate(R.layout.fragment_carriage_action_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarriageActionInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so when a lookup returns null and breaks out, id names
    // exactly that view. With button_gps and text_title both missing, the search stops at
    // button_gps, the fifth lookup, and later views are never searched.
    missingId: {
      id = R.id.button_call;
      Button buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_call_driver;
      Button buttonCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallDriver == null) {
        break missingId;
      }

      id = R.id.button_call_shipping_company;
      Button buttonCallShippingCompany = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallShippingCompany == null) {
        break missingId;
      }

      id = R.id.button_email_shipping_company;
      Button buttonEmailShippingCompany = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmailShippingCompany == null) {
        break missingId;
      }

      id = R.id.button_gps;
      Button buttonGps = ViewBindings.findChildViewById(rootView, id);
      if (buttonGps == null) {
        break missingId;
      }

      id = R.id.button_whatsapp;
      Button buttonWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhatsapp == null) {
        break missingId;
      }

      id = R.id.button_whatsapp_driver;
      Button buttonWhatsappDriver = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhatsappDriver == null) {
        break missingId;
      }

      id = R.id.button_whatsapp_shipping_company;
      Button buttonWhatsappShippingCompany = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhatsappShippingCompany == null) {
        break missingId;
      }

      // The section lookups come after all eight buttons, so a layout missing a button and a
      // section reports the button.
      id = R.id.section_driver;
      LinearLayout sectionDriver = ViewBindings.findChildViewById(rootView, id);
      if (sectionDriver == null) {
        break missingId;
      }

      id = R.id.section_place;
      LinearLayout sectionPlace = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlace == null) {
        break missingId;
      }

      id = R.id.section_shipping_company;
      LinearLayout sectionShippingCompany = ViewBindings.findChildViewById(rootView, id);
      if (sectionShippingCompany == null) {
        break missingId;
      }

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_driver;
      TextView textDriver = ViewBindings.findChildViewById(rootView, id);
      if (textDriver == null) {
        break missingId;
      }

      id = R.id.text_person;
      TextView textPerson = ViewBindings.findChildViewById(rootView, id);
      if (textPerson == null) {
        break missingId;
      }

      id = R.id.text_shipping_company;
      TextView textShippingCompany = ViewBindings.findChildViewById(rootView, id);
      if (textShippingCompany == null) {
        break missingId;
      }

      id = R.id.text_shipping_company_person;
      TextView textShippingCompanyPerson = ViewBindings.findChildViewById(rootView, id);
      if (textShippingCompanyPerson == null) {
        break missingId;
      }

      // text_title is the last lookup. Reaching the constructor means all nineteen lookups
      // returned non-null views.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a FrameLayout, even after
      // every child lookup has succeeded.
      return new FragmentCarriageActionInfoBinding((FrameLayout) rootView, buttonCall,
          buttonCallDriver, buttonCallShippingCompany, buttonEmailShippingCompany, buttonGps,
          buttonWhatsapp, buttonWhatsappDriver, buttonWhatsappShippingCompany, sectionDriver,
          sectionPlace, sectionShippingCompany, textAction, textAddress, textDate, textDriver,
          textPerson, textShippingCompany, textShippingCompanyPerson, textTitle);
    }
    // Runs only after a break. It converts the remembered numeric id into its full resource name,
    // so the NullPointerException message ends in, for example, id/button_gps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
