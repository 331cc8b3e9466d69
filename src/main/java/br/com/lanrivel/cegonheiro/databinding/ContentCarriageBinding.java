/*
 * Builds a typed holder over the content_carriage layout, with one public field for each of 27
 * views looked up by id under a LinearLayout root. The two inflate overloads create the view tree,
 * optionally add it to a parent, and then hand the root to bind. bind looks up every id in a fixed
 * order and builds the holder only when all of them are found. Otherwise it throws with the
 * resource name of the first id that was not found. No state is shared between instances, and each
 * binding only holds references to views that already exist.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.ui.ListViewFullHeight;

public final class ContentCarriageBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to LinearLayout, and getRoot returns it. The
   * children are searched for under this view, not on it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor from a successful lookup, so it is never null
   * once a binding exists. The fields refer to the live views, so setting text, checked state or
   * visibility through them changes the screen directly.
   */
  @NonNull
  public final CheckBox acceptCarriage;

  @NonNull
  public final Button btnVehiclesList;

  @NonNull
  public final Button buttonContact;

  @NonNull
  public final Button buttonDoCarriage;

  /**
   * findChildViewById is generic, so the cast to ListViewFullHeight happens at the assignment in
   * bind. A view of another class at list_route fails there with ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public final ListViewFullHeight listRoute;

  @NonNull
  public final LinearLayout sectionDoCarriage;

  @NonNull
  public final LinearLayout sectionDocumentCf;

  @NonNull
  public final LinearLayout sectionDocumentCte;

  @NonNull
  public final LinearLayout sectionDocumentMdfe;

  @NonNull
  public final LinearLayout sectionDocuments;

  @NonNull
  public final LinearLayout sectionValue;

  @NonNull
  public final Button shareCfDownload;

  @NonNull
  public final Button shareCfEmail;

  @NonNull
  public final Button shareCteDownload;

  @NonNull
  public final Button shareCteEmail;

  @NonNull
  public final Button shareMdfeDownload;

  @NonNull
  public final Button shareMdfeEmail;

  @NonNull
  public final TextView textBid;

  @NonNull
  public final TextView textCars;

  @NonNull
  public final TextView textCarsDesc;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textFrom;

  @NonNull
  public final TextView textObservation;

  @NonNull
  public final TextView textRoute;

  @NonNull
  public final TextView textRouteActionInstructions;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textValue;

  /**
   * The constructor is private, so bind is the only way to create an instance, and that guarantees
   * that every argument was found. Many neighbouring parameters share a type, such as the six
   * share buttons. Swapping two of them at the call in bind would still compile but would wire the
   * wrong views.
   */
  private ContentCarriageBinding(@NonNull LinearLayout rootView, @NonNull CheckBox acceptCarriage,
      @NonNull Button btnVehiclesList, @NonNull Button buttonContact,
      @NonNull Button buttonDoCarriage, @NonNull ListViewFullHeight listRoute,
      @NonNull LinearLayout sectionDoCarriage, @NonNull LinearLayout sectionDocumentCf,
      @NonNull LinearLayout sectionDocumentCte, @NonNull LinearLayout sectionDocumentMdfe,
      @NonNull LinearLayout sectionDocuments, @NonNull LinearLayout sectionValue,
      @NonNull Button shareCfDownload, @NonNull Button shareCfEmail,
      @NonNull Button shareCteDownload, @NonNull Button shareCteEmail,
      @NonNull Button shareMdfeDownload, @NonNull Button shareMdfeEmail, @NonNull TextView textBid,
      @NonNull TextView textCars, @NonNull TextView textCarsDesc, @NonNull TextView textCompany,
      @NonNull TextView textFrom, @NonNull TextView textObservation, @NonNull TextView textRoute,
      @NonNull TextView textRouteActionInstructions, @NonNull TextView textStatus,
      @NonNull TextView textValue) {
    this.rootView = rootView;
    this.acceptCarriage = acceptCarriage;
    this.btnVehiclesList = btnVehiclesList;
    this.buttonContact = buttonContact;
    this.buttonDoCarriage = buttonDoCarriage;
    this.listRoute = listRoute;
    this.sectionDoCarriage = sectionDoCarriage;
    this.sectionDocumentCf = sectionDocumentCf;
    this.sectionDocumentCte = sectionDocumentCte;
    this.sectionDocumentMdfe = sectionDocumentMdfe;
    this.sectionDocuments = sectionDocuments;
    this.sectionValue = sectionValue;
    this.shareCfDownload = shareCfDownload;
    this.shareCfEmail = shareCfEmail;
    this.shareCteDownload = shareCteDownload;
    this.shareCteEmail = shareCteEmail;
    this.shareMdfeDownload = shareMdfeDownload;
    this.shareMdfeEmail = shareMdfeEmail;
    this.textBid = textBid;
    this.textCars = textCars;
    this.textCarsDesc = textCarsDesc;
    this.textCompany = textCompany;
    this.textFrom = textFrom;
    this.textObservation = textObservation;
    this.textRoute = textRoute;
    this.textRouteActionInstructions = textRouteActionInstructions;
    this.textStatus = textStatus;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call. After inflate, this is the view to add to a container
    // or to set as content.
    return rootView;
  }

  @NonNull
  public static ContentCarriageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView runs on it
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static ContentCarriageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so LayoutInflater returns the layout's own root rather than the
    // parent. The parent is still passed so that the root's layout params are built for that
    // container. If the parent were returned, bind would search it and the cast to LinearLayout
    // could fail.
    View root = inflater.inflate(R.layout.content_carriage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws only after the root is already in the
    // parent, and it stays there.
    return bind(root);
  }

  /**
   * Works on any root, including one inflated by other code, provided that its children carry all
   * 27 ids and the root itself is a LinearLayout.
   */
  @NonNull
  public static ContentCarriageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The success path returns from inside the block, so the code after the block runs only after
    // a break.
    missingId: {
      // id is assigned before each lookup so that it still names the failing view when the break
      // leaves the block. If only text_bid is absent, the first 16 lookups succeed and id holds
      // R.id.text_bid at the break.
      id = R.id.accept_carriage;
      CheckBox acceptCarriage = ViewBindings.findChildViewById(rootView, id);
      if (acceptCarriage == null) {
        break missingId;
      }

      id = R.id.btn_vehicles_list;
      Button btnVehiclesList = ViewBindings.findChildViewById(rootView, id);
      if (btnVehiclesList == null) {
        break missingId;
      }

      id = R.id.button_contact;
      Button buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.button_do_carriage;
      Button buttonDoCarriage = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoCarriage == null) {
        break missingId;
      }

      id = R.id.list_route;
      ListViewFullHeight listRoute = ViewBindings.findChildViewById(rootView, id);
      if (listRoute == null) {
        break missingId;
      }

      id = R.id.section_do_carriage;
      LinearLayout sectionDoCarriage = ViewBindings.findChildViewById(rootView, id);
      if (sectionDoCarriage == null) {
        break missingId;
      }

      id = R.id.section_document_cf;
      LinearLayout sectionDocumentCf = ViewBindings.findChildViewById(rootView, id);
      if (sectionDocumentCf == null) {
        break missingId;
      }

      id = R.id.section_document_cte;
      LinearLayout sectionDocumentCte = ViewBindings.findChildViewById(rootView, id);
      if (sectionDocumentCte == null) {
        break missingId;
      }

      id = R.id.section_document_mdfe;
      LinearLayout sectionDocumentMdfe = ViewBindings.findChildViewById(rootView, id);
      if (sectionDocumentMdfe == null) {
        break missingId;
      }

      id = R.id.section_documents;
      LinearLayout sectionDocuments = ViewBindings.findChildViewById(rootView, id);
      if (sectionDocuments == null) {
        break missingId;
      }

      id = R.id.section_value;
      LinearLayout sectionValue = ViewBindings.findChildViewById(rootView, id);
      if (sectionValue == null) {
        break missingId;
      }

      id = R.id.share_cf_download;
      Button shareCfDownload = ViewBindings.findChildViewById(rootView, id);
      if (shareCfDownload == null) {
        break missingId;
      }

      id = R.id.share_cf_email;
      Button shareCfEmail = ViewBindings.findChildViewById(rootView, id);
      if (shareCfEmail == null) {
        break missingId;
      }

      id = R.id.share_cte_download;
      Button shareCteDownload = ViewBindings.findChildViewById(rootView, id);
      if (shareCteDownload == null) {
        break missingId;
      }

      id = R.id.share_cte_email;
      Button shareCteEmail = ViewBindings.findChildViewById(rootView, id);
      if (shareCteEmail == null) {
        break missingId;
      }

      id = R.id.share_mdfe_download;
      Button shareMdfeDownload = ViewBindings.findChildViewById(rootView, id);
      if (shareMdfeDownload == null) {
        break missingId;
      }

      id = R.id.share_mdfe_email;
      Button shareMdfeEmail = ViewBindings.findChildViewById(rootView, id);
      if (shareMdfeEmail == null) {
        break missingId;
      }

      id = R.id.text_bid;
      TextView textBid = ViewBindings.findChildViewById(rootView, id);
      if (textBid == null) {
        break missingId;
      }

      id = R.id.text_cars;
      TextView textCars = ViewBindings.findChildViewById(rootView, id);
      if (textCars == null) {
        break missingId;
      }

      id = R.id.text_cars_desc;
      TextView textCarsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textCarsDesc == null) {
        break missingId;
      }

      id = R.id.text_company;
      TextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_from;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.text_observation;
      TextView textObservation = ViewBindings.findChildViewById(rootView, id);
      if (textObservation == null) {
        break missingId;
      }

      id = R.id.text_route;
      TextView textRoute = ViewBindings.findChildViewById(rootView, id);
      if (textRoute == null) {
        break missingId;
      }

      id = R.id.text_route_action_instructions;
      TextView textRouteActionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textRouteActionInstructions == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The root is cast only after all 27 lookups succeed, so a root that is not a LinearLayout
      // but has every child fails here with ClassCastException.
      return new ContentCarriageBinding((LinearLayout) rootView, acceptCarriage, btnVehiclesList,
          buttonContact, buttonDoCarriage, listRoute, sectionDoCarriage, sectionDocumentCf,
          sectionDocumentCte, sectionDocumentMdfe, sectionDocuments, sectionValue, shareCfDownload,
          shareCfEmail, shareCteDownload, shareCteEmail, shareMdfeDownload, shareMdfeEmail, textBid,
          textCars, textCarsDesc, textCompany, textFrom, textObservation, textRoute,
          textRouteActionInstructions, textStatus, textValue);
    }
    // getResourceName returns a package:type/entry string, so a missing text_bid gives a message
    // that ends in id/text_bid.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which keeps the @NonNull promise on bind and
    // on both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
