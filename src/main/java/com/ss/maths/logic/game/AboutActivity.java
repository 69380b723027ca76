/*
 * Shows the about screen: onCreate puts a font credit followed by the full text of an open font
 * license into the tv_license view. The back key runs BackPressHandler.onBackPressed and then
 * finishes only this screen.
 */
package com.ss.maths.logic.game;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The class has no fields; all of its state is the view hierarchy built in onCreate.
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * Replaces the default back handling without calling super. BackPressHandler.onBackPressed
     * runs first, then finish closes this screen and returns to the activity below it, which is
     * MainActivity when the screen is opened from its about card.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // tv_license in activity_about must be a TextView.
        final TextView licenseTextView = findViewById(R.id.tv_license);
        // The notice is fixed: a leading blank line, the font credit, then the license sections
        // from preamble through disclaimer. The \n breaks are hard-coded, and the TextView may
        // still wrap longer lines on its own.
        String licenseText = "\n Font Credit  Name  Imperial \n\n" +
                " Copyright (c) October 1, 2013 by Casey Glyphwright (casey@glyphwright.example), \n" +
                "with Reserved Font Name \"Imperial\" and \"Imperial One\". This Font Software \n" +
                "is licensed under the SIL Open Font License, Version 1.1. \n" +
                "This license is available with a FAQ at: http://scripts.sil.org/OFL\n\n" +
                "This font is based on the corporate font for the game The Mandate. \n" +
                "The Mandate is a science fiction roleplaying game which sees the player \n" +
                "as a disgraced space captain who gets one chance at redemption and is the \n" +
                "last desperate hope for the newly crowned Empress to restore peace and \n" +
                "secure the future of humanity. \n\n" +
                "Find out more at www.mandategame.com\n\n" +
                "-----------------------------------------------------------\n" +
                "SIL OPEN FONT LICENSE Version 1.1 - 26 February 2007\n" +
                "-----------------------------------------------------------\n\n" +
                "PREAMBLE\n" +
                "The goals of the Open Font License (OFL) are to stimulate worldwide\n" +
                "development of collaborative font projects, to support the font creation\n" +
                "efforts of academic and linguistic communities, and to provide a free and\n" +
                "open framework in which fonts may be shared and improved in partnership\n" +
                "with others.\n\n" +
                "The OFL allows the licensed fonts to be used, studied, modified and\n" +
                "redistributed freely as long as they are not sold by themselves. The\n" +
                "fonts, including any derivative works, can be bundled, embedded, \n" +
                "redistributed and/or sold with any software provided that any reserved\n" +
                "names are not used by derivative works. The fonts and derivatives,\n" +
                "however, cannot be released under any other type of license. The\n" +
                "requirement for fonts to remain under this license does not apply\n" +
                "to any document created using the fonts or their derivatives.\n\n" +
                "DEFINITIONS\n" +
                "\"Font Software\" refers to the set of files released by the Copyright\n" +
                "Holder(s) under this license and clearly marked as such. This may\n" +
                "include source files, build scripts and documentation.\n\n" +
                "\"Reserved Font Name\" refers to any names specified as such after the\n" +
                "copyright statement(s).\n\n" +
                "\"Original Version\" refers to the collection of Font Software components as\n" +
                "distributed by the Copyright Holder(s).\n\n" +
                "\"Modified Version\" refers to any derivative made by adding to, deleting,\n" +
                "or substituting -- in part or in whole -- any of the components of the\n" +
                "Original Version, by changing formats or by porting the Font Software to a\n" +
                "new environment.\n\n" +
                "\"Author\" refers to any designer, engineer, programmer, technical\n" +
                "writer or other person who contributed to the Font Software.\n\n" +
                "PERMISSION & CONDITIONS\n" +
                "Permission is hereby granted, free of charge, to any person obtaining\n" +
                "a copy of the Font Software, to use, study, copy, merge, embed, modify,\n" +
                "redistribute, and sell modified and unmodified copies of the Font\n" +
                "Software, subject to the following conditions:\n\n" +
                "1) Neither the Font Software nor any of its individual components,\n" +
                "in Original or Modified Versions, may be sold by itself.\n\n" +
                "2) Original or Modified Versions of the Font Software may be bundled,\n" +
                "redistributed and/or sold with any software, provided that each copy\n" +
                "contains the above copyright notice and this license. These can be\n" +
                "included either as stand-alone text files, human-readable headers or\n" +
                "in the appropriate machine-readable metadata fields within text or\n" +
                "binary files as long as those fields can be easily viewed by the user.\n\n" +
                "3) No Modified Version of the Font Software may use the Reserved Font\n" +
                "Name(s) unless explicit written permission is granted by the corresponding\n" +
                "Copyright Holder. This restriction only applies to the primary font name as\n" +
                "presented to the users.\n\n" +
                "4) The name(s) of the Copyright Holder(s) or the Author(s) of the Font\n" +
                "Software shall not be used to promote, endorse or advertise any\n" +
                "Modified Version, except to acknowledge the contribution(s) of the\n" +
                "Copyright Holder(s) and the Author(s) or with their explicit written\n" +
                "permission.\n\n" +
                "5) The Font Software, modified or unmodified, in part or in whole,\n" +
                "must be distributed entirely under this license, and must not be\n" +
                "distributed under any other license. The requirement for fonts to\n" +
                "remain under this license does not apply to any document created\n" +
                "using the Font Software.\n\n" +
                "TERMINATION\n" +
                "This license becomes null and void if any of the above conditions are\n" +
                "not met.\n\n" +
                "DISCLAIMER\n" +
                "THE FONT SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND,\n" +
                "EXPRESS OR IMPLIED, INCLUDING BUT NOT LIMITED TO ANY WARRANTIES OF\n" +
                "MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE AND NONINFRINGEMENT\n" +
                "OF COPYRIGHT, PATENT, TRADEMARK, OR OTHER RIGHT. IN NO EVENT SHALL THE\n" +
                "COPYRIGHT HOLDER BE LIABLE FOR ANY CLAIM, DAMAGES OR OTHER LIABILITY,\n" +
                "INCLUDING ANY GENERAL, SPECIAL, INDIRECT, INCIDENTAL, OR CONSEQUENTIAL\n" +
                "DAMAGES, WHETHER IN AN ACTION OF CONTRACT, TORT OR OTHERWISE, ARISING\n" +
                "FROM, OUT OF THE USE OR INABILITY TO USE THE FONT SOFTWARE OR FROM\n" +
                "OTHER DEALINGS IN THE FONT SOFTWARE.\n";
        // If tv_license were missing from activity_about, findViewById would return null and this
        // call would throw.
        licenseTextView.setText(licenseText);
    }
}
