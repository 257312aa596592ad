package com.dorvotor.rer.shortcasesinsurgery;

import android.text.TextUtils;

import com.dorvotor.rer.shortcasesinsurgery.database.CaseInfoUtil;

/**
 * Shows one subcase's questions, each followed by its answer, as HTML in a WebView. The question
 * and answer arrays are plain text of equal length; item i of one belongs to item i of the other.
 */
public class faq_fragment extends examination_fragment {

    public faq_fragment() {
        // Required empty public constructor
    }

    public static faq_fragment newInstance(int caseId, int subcaseId, Boolean show_animation) {
        faq_fragment fragment = new faq_fragment();
        // Going through the base's newInstance keeps the argument keys read in
        // examination_fragment.onCreate in one place.
        fragment.setArguments(examination_fragment.newInstance(caseId, subcaseId, show_animation).getArguments());
        return fragment;
    }

    /**
     * Each question in bold, then its answer. The texts are escaped so they are not read as
     * markup, and their "\n" line breaks become <br>.
     */
    @Override
    protected String GetHtml(CaseInfoUtil dao, int caseId, int subcaseId) {
        String[] questions = dao.GetQuestionInfo(caseId, subcaseId);
        String[] answers = dao.GetAnswerInfo(caseId, subcaseId);
        StringBuilder html = new StringBuilder();
        // The loop runs over the questions' length, so answers needs at least as many items. No
        // questions gives an empty body.
        for (int i = 0; i < questions.length; i++) {
            html.append("<p><b>").append(ToHtml(questions[i])).append("</b><br>")
                    .append(ToHtml(answers[i])).append("</p>");
        }
        return html.toString();
    }

    @Override
    protected int GetLayout() {
        return R.layout.faq_fragment_layout;
    }

    private String ToHtml(String text) {
        // Escaping comes before the replace, or the added <br> tags would be escaped as well. For
        // example, "a<b\nc" becomes "a&lt;b<br>c".
        return TextUtils.htmlEncode(text).replace("\n", "<br>");
    }
}
