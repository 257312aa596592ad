package com.dorvotor.rer.shortcasesinsurgery.database;

/**
 * Stored case text (presentations, flashcards, questions) and the lookup methods that pick
 * examination, presentation, flashcard, answer and question content by section and item number.
 */
public class CaseInfoUtil {

    private String PRESEN_3_2 = "<div>I examined this patient who had undergone a thyroidectomy one day before. "
            + "Her general condition is good and has no stridor or hoarseness of voice. The drain has been last emptied eight hours before "
            + "and it has about 2ml of drainage and is functioning. Chvostek\u2019s sign is negative. I would like to remove the dressing to inspect the surgical scar.</div>";

    private String PRESEN_5_2 = "<div>There is a hemispherical lump over the left inguinal region which is approximately 2 cm in diameter. "
            + "It has no expansile cough reflex and it is irreducible. It is neck is located below and lateral to the pubic tubercle. So my probable diagnosis "
            + "is obstructed femoral hernia.</div>";

    private String PRESEN_9_4 = "<div>This patient is having difficulty in extending the ring finger of the right hand after flexion and there is "
            + "a sudden extension when attempting to do so. There is a small tender nodule over the 4th metacarpal head of the right hand. So, my probable "
            + "diagnosis is stenosing tenosynovitis in the right ring finger. </div>";

    private String PRESEN_10_3 = "<div>This patient is having swelling and erythema of right leg with indistinct demarcation. The affected limb is warmer, tender and there is pitting ankle oedema. "
            + "There is tender right inguinal lymphadenopathy. She is febrile to touch and having a pulse rate of 110bpm. So she is having right leg cellulitis and there is no blister formation.</div>";

    /**
     * Like the other presentation fields, this is an instance field, not static. Every new
     * CaseInfoUtil holds its own references to this content.
     */
    private String PRESEN_14_1 = "<div>This patient is having an IC tube inserted to left side of the chest and it is functioning. The drain contains 150ml of blood-stained fluid. "
            + "There is subcutaneous emphysema. Breath sounds are reduced over left lower zone.</div>";

    /**
     * Each question carries its own number prefix in its text. Reordering or inserting entries
     * without renumbering the strings shows numbers out of sequence.
     */
    private String[] QUESTIONS_1_1 = {"1. How do you elicit the skin attachment of a lump?",
        "2. Why \"pinching\" the skin over the lump is not the ideal way?", "3. How do you elicit fluctuations?",
        "4. If it is fluctuant, what does that mean?", "5. If it is transilluminant, what does that mean?"};

    private String[] QUESTIONS_1_2 = {"1. What is a lipoma?", "2. What is Dercum\u2019s disease?", "3. Can they undergo malignant transformation?",
        "4. What is the treatment for lipoma?"};

    private String[] QUESTIONS_1_3 = {"1. What are the histological types of sebaceous cysts?",
        "2. What is \"Cock\u2019s peculiar tumour\"?", "3. Can they undergo malignant transformation?", "4. What are the complications that can occur?",
        "5. What is the treatment for a sebaceous cyst?"};

    private String[] QUESTIONS_1_4 = {"1.What is a dermoid cyst?", "2. What are the two types of dermoid cysts?", "3. Where do inclusion dermoids occur?",
        "4. Where do implanted dermoids occur?", "5. How would you differentiate it from a sebaceous cyst?", "6. How would you treat?"};

    private String[] QUESTIONS_1_5 = {"1. What is a ganglion?", "2. What are the differential diagnosis?", "3. Where do ganglions occur?",
        "4. How would you treat?", "5. How would you create a bloodless field?", "6. What are the complications of the surgery?",
        "7. What is the risk of recurrence?"};

    /**
     * Question arrays are plain strings with no markup, unlike the presentation and flashcard
     * fields.
     */
    private String[] QUESTIONS_3_2 = {"1. What are the specific complications of thyroidectomy?",
        "2. What are the causes for stridor?", "3. How does a reactionary haemorrhage cause stridor?",
        "4. What are the effects of different types of recurrent laryngeal nerves injuries?",
        "5. How do you clinically detect hypocalcaemia?", "6. What is the treatment?"};

    /**
     * Flashcards are HTML ordered lists whose type="1" numbers the items when rendered. So unlike
     * the question arrays, these items carry no numbers in their text.
     */
    private String FLASH_2_1 = "<ol type=\"1\"><li>Site, Size, Margin.</li><li>Discharge?</li><li>Edge, Floor.</li>"
            + "<li>Palpate with gloves - Ulcer margin, Edge & Base.</li><li>Palpate without gloves - Skin temperature, Regional lymphadenopathy,"
            + " Peripheral pulses, Sensation and JPS.</li></ol>";

    private String FLASH_3_2 = "<ol type=\"1\"><li>Stridor?</li><li>Hoarseness of voice?</li><li>Drainage - When last emptied? Colour? Volume? Functioning?</li>"
            + "<li>Offer to inspect the scar.</li><li>Elicit Chvostek\u2019s sign.</li></ol>";

    private String FLASH_4_4 = "<ol type=\"1\"><li>Expose.</li><li>Unilateral or bilateral?</li><li>Painful or Painless?</li>"
            + "<li>Changes of the overlying skin or nipple?</li><li>Any palpable lump? Axillary nodes?</li><li>Look for a probable cause (CLCD signs, testicular cause, drug history).</li></ol>";

    private String FLASH_11_1 = "<ol type=\"1\"><li>Identify the site and morphology.</li><li>Functioning? (Effluent or Gas?).</li>"
            + "<li>Comment on the Effluent (Consistency, Colour, Amount).</li><li>Complications? (Offer removal of the bag).</li><li>Possible surgery? (Look at the abdominal scar/Perineal scar).</li></ol>";

    private String FLASH_12_1 = "<ol type=\"1\"><li>Complete POP or a Backslab?</li><li>Above elbow POP cast or a below elbow cast?</li>"
            + "<li>If it is a below elbow POP, Colles\u2019 POP cast? or Scaphoid POP cast?</li><li>If it is an above elbow POP cast - fracture in radius or Ulnar.</li><li>Exclude compartment syndrome.</li></ol>";

    private String FLASH_12_2 = "<ol type=\"1\"><li>Complete POP or a Backslab?</li><li>Above knee POP cast?"
            + " POP cylinder? POP boot?</li><li>If not, a non rotator POP boot?</li><li>Exclude compartment syndrome</li></ol>";

    private String FLASH_13_1 = "<ol type=\"1\"><li>Type of EF.</li><li>Bones involved.</li><li>Fracture site.</li>"
            + "<li>Shortening of the affected limb? Bony loss? Skin grafts?</li><li>Pin site infection?</li><li>Joint stiffness?</li></ol>";

    private String FLASH_14_1 = "<ol type=\"1\"><li>Inspect the IC tube & drain.</li><li>Comment on its side, volume and colour of the drainage.</li>"
            + "<li>Swinging fluid column? If not ask to cough.</li><li>Surgical emphysema?</li><li>Auscultate the lungs.</li></ol>";

    /**
     * Returns the examination text for a 1-based section and item. The pairs are checked in order
     * and never overlap, so at most one branch matches.
     */
    public String GetExamnationInfo(int section, int item) {
        // Any pair outside the table falls through and returns this empty string, never null. That
        // includes zero, negative, or too-high item numbers.
        String text = "";

        // The + "" turns each field into a new String expression. If a field were null, Java
        // concatenation would return the four-letter text "null" here, not a null reference, so
        // callers could not tell it apart from real content.
        if ((section == 1) && (item == 1))
            text = EXAM_1_1 + "";
        else if ((section == 1) && (item == 2))
            text = EXAM_1_2 + "";
        else if ((section == 1) && (item == 3))
            text = EXAM_1_3 + "";
        else if ((section == 1) && (item == 4))
            text = EXAM_1_4 + "";
        else if ((section == 1) && (item == 5))
            text = EXAM_1_5 + "";
        else if ((section == 1) && (item == 6))
            text = EXAM_1_6 + "";

        else if ((section == 2) && (item == 1))
            text = EXAM_2_1 + "";

        else if ((section == 3) && (item == 1))
            text = EXAM_3_1 + "";
        else if ((section == 3) && (item == 2))
            text = EXAM_3_2 + "";

        else if ((section == 4) && (item == 1))
            text = EXAM_4_1 + "";
        else if ((section == 4) && (item == 2))
            text = EXAM_4_2 + "";
        else if ((section == 4) && (item == 3))
            text = EXAM_4_3 + "";
        else if ((section == 4) && (item == 4))
            text = EXAM_4_4 + "";

        else if ((section == 5) && (item == 1))
            text = EXAM_5_1 + "";
        else if ((section == 5) && (item == 2))
            text = EXAM_5_2 + "";
        else if ((section == 5) && (item == 3))
            text = EXAM_5_3 + "";

        else if ((section == 6) && (item == 1))
            text = EXAM_6_1 + "";
        else if ((section == 6) && (item == 2))
            text = EXAM_6_2 + "";

        else if ((section == 7) && (item == 1))
            text = EXAM_7_1 + "";

        else if ((section == 8) && (item == 1))
            text = EXAM_8_1 + "";

        else if ((section == 9) && (item == 1))
            text = EXAM_9_1 + "";
        else if ((section == 9) && (item == 2))
            text = EXAM_9_2 + "";
        else if ((section == 9) && (item == 3))
            text = EXAM_9_3 + "";
        else if ((section == 9) && (item == 4))
            text = EXAM_9_4 + "";

        else if ((section == 10) && (item == 1))
            text = EXAM_10_1 + "";
        else if ((section == 10) && (item == 2))
            text = EXAM_10_2 + "";
        else if ((section == 10) && (item == 3))
            text = EXAM_10_3 + "";

        else if ((section == 11) && (item == 1))
            text = EXAM_11_1 + "";

        else if ((section == 12) && (item == 1))
            text = EXAM_12_1 + "";
        else if ((section == 12) && (item == 2))
            text = EXAM_12_2 + "";

        else if ((section == 13) && (item == 1))
            text = EXAM_13_1 + "";

        else if ((section == 14) && (item == 1))
            text = EXAM_14_1 + "";

        // Returns either the matched field's text or the empty string set at the start.
        return text;
    }

    /**
     * Returns the presentation text for a 1-based section and item, using the same pair table as
     * the examination lookup.
     */
    public String GetPresentationInfo(int section, int item) {
        String text = "";

        // The same concatenation rule applies. A null presentation field comes back as the text
        // "null", and a missing pair comes back as the empty string.
        if ((section == 1) && (item == 1))
            text = PRESEN_1_1 + "";
        else if ((section == 1) && (item == 2))
            text = PRESEN_1_2 + "";
        else if ((section == 1) && (item == 3))
            text = PRESEN_1_3 + "";
        else if ((section == 1) && (item == 4))
            text = PRESEN_1_4 + "";
        else if ((section == 1) && (item == 5))
            text = PRESEN_1_5 + "";
        else if ((section == 1) && (item == 6))
            text = PRESEN_1_6 + "";

        else if ((section == 2) && (item == 1))
            text = PRESEN_2_1 + "";

        else if ((section == 3) && (item == 1))
            text = PRESEN_3_1 + "";
        else if ((section == 3) && (item == 2))
            text = PRESEN_3_2 + "";

        else if ((section == 4) && (item == 1))
            text = PRESEN_4_1 + "";
        else if ((section == 4) && (item == 2))
            text = PRESEN_4_2 + "";
        else if ((section == 4) && (item == 3))
            text = PRESEN_4_3 + "";
        else if ((section == 4) && (item == 4))
            text = PRESEN_4_4 + "";

        else if ((section == 5) && (item == 1))
            text = PRESEN_5_1 + "";
        else if ((section == 5) && (item == 2))
            text = PRESEN_5_2 + "";
        else if ((section == 5) && (item == 3))
            text = PRESEN_5_3 + "";

        else if ((section == 6) && (item == 1))
            text = PRESEN_6_1 + "";
        else if ((section == 6) && (item == 2))
            text = PRESEN_6_2 + "";

        else if ((section == 7) && (item == 1))
            text = PRESEN_7_1 + "";

        else if ((section == 8) && (item == 1))
            text = PRESEN_8_1 + "";

        else if ((section == 9) && (item == 1))
            text = PRESEN_9_1 + "";
        else if ((section == 9) && (item == 2))
            text = PRESEN_9_2 + "";
        else if ((section == 9) && (item == 3))
            text = PRESEN_9_3 + "";
        else if ((section == 9) && (item == 4))
            text = PRESEN_9_4 + "";

        else if ((section == 10) && (item == 1))
            text = PRESEN_10_1 + "";
        else if ((section == 10) && (item == 2))
            text = PRESEN_10_2 + "";
        else if ((section == 10) && (item == 3))
            text = PRESEN_10_3 + "";

        else if ((section == 11) && (item == 1))
            text = PRESEN_11_1 + "";

        else if ((section == 12) && (item == 1))
            text = PRESEN_12_1 + "";
        else if ((section == 12) && (item == 2))
            text = PRESEN_12_2 + "";

        else if ((section == 13) && (item == 1))
            text = PRESEN_13_1 + "";

        else if ((section == 14) && (item == 1))
            text = PRESEN_14_1 + "";

        return text;
    }

    /**
     * Returns the flashcard list for a 1-based section and item, using the same pair table as the
     * other lookups.
     */
    public String GetFlashCardInfo(int section, int item) {
        String text = "";

        // The same concatenation rule applies to flashcard fields. Only pairs absent from this
        // table produce the empty string.
        if ((section == 1) && (item == 1))
            text = FLASH_1_1 + "";
        else if ((section == 1) && (item == 2))
            text = FLASH_1_2 + "";
        else if ((section == 1) && (item == 3))
            text = FLASH_1_3 + "";
        else if ((section == 1) && (item == 4))
            text = FLASH_1_4 + "";
        else if ((section == 1) && (item == 5))
            text = FLASH_1_5 + "";
        else if ((section == 1) && (item == 6))
            text = FLASH_1_6 + "";

        else if ((section == 2) && (item == 1))
            text = FLASH_2_1 + "";

        else if ((section == 3) && (item == 1))
            text = FLASH_3_1 + "";
        else if ((section == 3) && (item == 2))
            text = FLASH_3_2 + "";

        else if ((section == 4) && (item == 1))
            text = FLASH_4_1 + "";
        else if ((section == 4) && (item == 2))
            text = FLASH_4_2 + "";
        else if ((section == 4) && (item == 3))
            text = FLASH_4_3 + "";
        else if ((section == 4) && (item == 4))
            text = FLASH_4_4 + "";

        else if ((section == 5) && (item == 1))
            text = FLASH_5_1 + "";
        else if ((section == 5) && (item == 2))
            text = FLASH_5_2 + "";
        else if ((section == 5) && (item == 3))
            text = FLASH_5_3 + "";

        else if ((section == 6) && (item == 1))
            text = FLASH_6_1 + "";
        else if ((section == 6) && (item == 2))
            text = FLASH_6_2 + "";

        else if ((section == 7) && (item == 1))
            text = FLASH_7_1 + "";

        else if ((section == 8) && (item == 1))
            text = FLASH_8_1 + "";

        else if ((section == 9) && (item == 1))
            text = FLASH_9_1 + "";
        else if ((section == 9) && (item == 2))
            text = FLASH_9_2 + "";
        else if ((section == 9) && (item == 3))
            text = FLASH_9_3 + "";
        else if ((section == 9) && (item == 4))
            text = FLASH_9_4 + "";

        else if ((section == 10) && (item == 1))
            text = FLASH_10_1 + "";
        else if ((section == 10) && (item == 2))
            text = FLASH_10_2 + "";
        else if ((section == 10) && (item == 3))
            text = FLASH_10_3 + "";

        else if ((section == 11) && (item == 1))
            text = FLASH_11_1 + "";

        else if ((section == 12) && (item == 1))
            text = FLASH_12_1 + "";
        else if ((section == 12) && (item == 2))
            text = FLASH_12_2 + "";

        else if ((section == 13) && (item == 1))
            text = FLASH_13_1 + "";

        else if ((section == 14) && (item == 1))
            text = FLASH_14_1 + "";
        return text;
    }

    /**
     * Returns the answer strings for a 1-based section and item, using the same pair table as the
     * other lookups.
     */
    public String[] GetAnswerInfo(int section, int item) {
        // An unmatched pair gets a fresh zero-length array, so a caller can read its length or
        // loop over it without a null check.
        String[] texts = new String[0];

        // A matched pair returns the stored array itself, not a copy. Writing into the result
        // changes what every later call on this instance returns for that pair.
        if ((section == 1) && (item == 1))
            texts = ANSWERS_1_1;
        else if ((section == 1) && (item == 2))
            texts = ANSWERS_1_2;
        else if ((section == 1) && (item == 3))
            texts = ANSWERS_1_3;
        else if ((section == 1) && (item == 4))
            texts = ANSWERS_1_4;
        else if ((section == 1) && (item == 5))
            texts = ANSWERS_1_5;
        else if ((section == 1) && (item == 6))
            texts = ANSWERS_1_6;

        else if ((section == 2) && (item == 1))
            texts = ANSWERS_2_1;

        else if ((section == 3) && (item == 1))
            texts = ANSWERS_3_1;
        else if ((section == 3) && (item == 2))
            texts = ANSWERS_3_2;

        else if ((section == 4) && (item == 1))
            texts = ANSWERS_4_1;
        else if ((section == 4) && (item == 2))
            texts = ANSWERS_4_2;
        else if ((section == 4) && (item == 3))
            texts = ANSWERS_4_3;
        else if ((section == 4) && (item == 4))
            texts = ANSWERS_4_4;

        else if ((section == 5) && (item == 1))
            texts = ANSWERS_5_1;
        else if ((section == 5) && (item == 2))
            texts = ANSWERS_5_2;
        else if ((section == 5) && (item == 3))
            texts = ANSWERS_5_3;

        else if ((section == 6) && (item == 1))
            texts = ANSWERS_6_1;
        else if ((section == 6) && (item == 2))
            texts = ANSWERS_6_2;

        else if ((section == 7) && (item == 1))
            texts = ANSWERS_7_1;

        else if ((section == 8) && (item == 1))
            texts = ANSWERS_8_1;

        else if ((section == 9) && (item == 1))
            texts = ANSWERS_9_1;
        else if ((section == 9) && (item == 2))
            texts = ANSWERS_9_2;
        else if ((section == 9) && (item == 3))
            texts = ANSWERS_9_3;
        else if ((section == 9) && (item == 4))
            texts = ANSWERS_9_4;

        else if ((section == 10) && (item == 1))
            texts = ANSWERS_10_1;
        else if ((section == 10) && (item == 2))
            texts = ANSWERS_10_2;
        else if ((section == 10) && (item == 3))
            texts = ANSWERS_10_3;

        else if ((section == 11) && (item == 1))
            texts = ANSWERS_11_1;

        else if ((section == 12) && (item == 1))
            texts = ANSWERS_12_1;
        else if ((section == 12) && (item == 2))
            texts = ANSWERS_12_2;

        else if ((section == 13) && (item == 1))
            texts = ANSWERS_13_1;

        else if ((section == 14) && (item == 1))
            texts = ANSWERS_14_1;
        return texts;
    }

    /**
     * Returns the question strings for a 1-based section and item, using the same pair table as
     * the other lookups.
     */
    public String[] GetQuestionInfo(int section, int item) {
        // Unmatched pairs return a zero-length array here, as the answer lookup does.
        String[] texts = new String[0];

        // As in the answer lookup, the stored question array is handed out directly. Sorting or
        // editing the result in place alters the field for later calls.
        if ((section == 1) && (item == 1))
            texts = QUESTIONS_1_1;
        else if ((section == 1) && (item == 2))
            texts = QUESTIONS_1_2;
        else if ((section == 1) && (item == 3))
            texts = QUESTIONS_1_3;
        else if ((section == 1) && (item == 4))
            texts = QUESTIONS_1_4;
        else if ((section == 1) && (item == 5))
            texts = QUESTIONS_1_5;
        else if ((section == 1) && (item == 6))
            texts = QUESTIONS_1_6;

        else if ((section == 2) && (item == 1))
            texts = QUESTIONS_2_1;

        else if ((section == 3) && (item == 1))
            texts = QUESTIONS_3_1;
        else if ((section == 3) && (item == 2))
            texts = QUESTIONS_3_2;

        else if ((section == 4) && (item == 1))
            texts = QUESTIONS_4_1;
        else if ((section == 4) && (item == 2))
            texts = QUESTIONS_4_2;
        else if ((section == 4) && (item == 3))
            texts = QUESTIONS_4_3;
        else if ((section == 4) && (item == 4))
            texts = QUESTIONS_4_4;

        else if ((section == 5) && (item == 1))
            texts = QUESTIONS_5_1;
        else if ((section == 5) && (item == 2))
            texts = QUESTIONS_5_2;
        else if ((section == 5) && (item == 3))
            texts = QUESTIONS_5_3;

        else if ((section == 6) && (item == 1))
            texts = QUESTIONS_6_1;
        else if ((section == 6) && (item == 2))
            texts = QUESTIONS_6_2;

        else if ((section == 7) && (item == 1))
            texts = QUESTIONS_7_1;

        else if ((section == 8) && (item == 1))
            texts = QUESTIONS_8_1;

        else if ((section == 9) && (item == 1))
            texts = QUESTIONS_9_1;
        else if ((section == 9) && (item == 2))
            texts = QUESTIONS_9_2;
        else if ((section == 9) && (item == 3))
            texts = QUESTIONS_9_3;
        else if ((section == 9) && (item == 4))
            texts = QUESTIONS_9_4;

        else if ((section == 10) && (item == 1))
            texts = QUESTIONS_10_1;
        else if ((section == 10) && (item == 2))
            texts = QUESTIONS_10_2;
        else if ((section == 10) && (item == 3))
            texts = QUESTIONS_10_3;

        else if ((section == 11) && (item == 1))
            texts = QUESTIONS_11_1;

        else if ((section == 12) && (item == 1))
            texts = QUESTIONS_12_1;
        else if ((section == 12) && (item == 2))
            texts = QUESTIONS_12_2;

        else if ((section == 13) && (item == 1))
            texts = QUESTIONS_13_1;

        else if ((section == 14) && (item == 1))
            texts = QUESTIONS_14_1;
        // Returns either the stored question array for the pair or the empty fallback array.
        return texts;
    }
}
