/*
 * Shows the support contact details held in WebServices.contactInfo and turns each into an action:
 * opening a WhatsApp chat link, placing a phone call through a permission check, or composing an
 * e-mail. onCreate sets the layout and runs the inherited init. loadData then fills the fields and
 * enables the buttons before initEvents wires their clicks. Each action reads what loadData left
 * behind, so an entry that failed to load does nothing when tapped.
 */
package br.com.lanrivel.cegonheiro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import br.com.lanrivel.cegonheiro.databinding.ActivityContactBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentContactBinding;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.Native;

import org.json.JSONException;

public class ContactActivity extends MainMenuActivity {

    private ActivityContactBinding binding;
    private ContentContactBinding contentContactBinding;

    /**
     * Number put into the WhatsApp link; it stays empty unless "whatsapp_raw" is read, and while
     * empty the WhatsApp action does nothing.
     */
    private String whatsappRaw = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityContactBinding.inflate(getLayoutInflater());
        contentContactBinding = binding.barContact.contentContact;

        this.setContentView(binding.getRoot());
        super.init();

        this.loadData();
        this.initEvents();
    }

    protected void loadData() {
        contentContactBinding.textWhatsapp.setText("");
        contentContactBinding.textPhone.setText("");
        contentContactBinding.textMail.setText("");

        // All buttons start disabled and are enabled one by one as each field is read.
        contentContactBinding.btnWhatsapp.setEnabled(false);
        contentContactBinding.btnPhone.setEnabled(false);
        contentContactBinding.btnMail.setEnabled(false);

        if(WebServices.contactInfo != null) {
            // Keys are read in order, so a missing key stops the rest. Without "phone", for
            // example, the WhatsApp entry is filled and enabled while phone and e-mail stay blank
            // and disabled. The WhatsApp button is enabled before "whatsapp_raw" is read, so it
            // can end up enabled with an empty link number.
            try {
                contentContactBinding.textWhatsapp.setText(WebServices.contactInfo.getString("whatsapp"));
                contentContactBinding.btnWhatsapp.setEnabled(true);
                this.whatsappRaw = WebServices.contactInfo.getString("whatsapp_raw");

                contentContactBinding.textPhone.setText(WebServices.contactInfo.getString("phone"));
                contentContactBinding.btnPhone.setEnabled(true);

                contentContactBinding.textMail.setText(WebServices.contactInfo.getString("email"));
                contentContactBinding.btnMail.setEnabled(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected void initEvents() {
        contentContactBinding.btnWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactWhatsapp();
            }
        });

        contentContactBinding.btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactPhone();
            }
        });

        contentContactBinding.btnMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactMail();
            }
        });
    }

    public void contactWhatsapp() {
        if(!this.whatsappRaw.isEmpty()) {
            // The raw number is appended as the phone query parameter of the public WhatsApp send
            // link.
            Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + this.whatsappRaw);
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(sendIntent);
        }
    }

    public void contactPhone() {
        if(!contentContactBinding.textPhone.getText().toString().isEmpty()) {
            // Dials the number exactly as displayed, with the permission check handled inside
            // Native.
            Native.callPhoneCheckPermission(this, contentContactBinding.textPhone.getText().toString());
        }
    }

    public void contactMail() {
        if(!contentContactBinding.textMail.getText().toString().isEmpty()) {
            String mail = contentContactBinding.textMail.getText().toString();
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.setType("vnd.android.cursor.item/email");
            // EXTRA_EMAIL takes an array of addresses; here it holds only the contact address.
            i.putExtra(Intent.EXTRA_EMAIL, new String[] { mail });
            i.putExtra(Intent.EXTRA_SUBJECT, "Dúvida/dificuldade/sugestão para o EVO!");
            i.putExtra(Intent.EXTRA_TEXT, "(Escreva aqui sua mensagem)");
            // A chooser lets the user pick which mail app handles the message.
            startActivity(Intent.createChooser(i, "Enviar e-mail..."));
        }
    }

}
