package com.dorvotor.rer.shortcasesinsurgery.database;

// Examination text for the surgical cases, held as HTML strings.
public class CaseInfoUtil {

    /**
     * Every field here is one HTML fragment built from string literals joined with +. All the
     * parts are literals, so each value is a compile-time constant. Splitting the text across
     * lines therefore costs nothing at run time, and every instance holds references to the same
     * interned strings. The groups by first number are lumps (1), ulcers (2), thyroid (3), breast
     * (4), hernias (5) and salivary glands (6). This first field is the general lump guide, and
     * the later fields in group 1 follow its item order. In its palpation list, cross fluctuation
     * comes before transillumination because the text makes transillumination apply only to a
     * fluctuant lump. Fluctuation in turn depends on consistency, so reordering these items would
     * break that chain.
     */
    private String EXAM_1_1 = "<div> Examination of a lump is a component in almost every surgical clinical examination. Sometimes you may be asked to spot diagnose a lump with just inspection. Given below is a rough guide to examination of a lump.<br><br></div>" +
            "<div><b>Inspection</b></div>" +
            "<ol type=\"1\">" +
            "<li>Site, Size and Shape (SSS).</li>" +
            "<li>Skin overlying the lump (Scars, Signs of Inflammation, Punctum).</li>" +
            "</ol>" +
            "<div><b>Palpation</b></div>" +
            "<ol type=\"1\">" +
            "<li>Surface (Smooth/ Irregular).</li>" +
            "<li>Edge (Well or poorly defined).</li>" +
            "<li>Tissue Plane/ Mobility /Fixity - Skin attachment and attachment to underlying structures.</li>" +
            "<li>Consistency (Soft, Firm or Hard).</li>" +
            "<li>Cross Fluctuation (Only if soft to firm).</li>" +
            "<li>Transillumination (Only if fluctuant).</li>" +
            "<li>Temperature and Tenderness</li>" +
            "<li>Reducibility.</li>" +
            "<li>Pulsatility.</li>" +
            "<li>Palpable lymph nodes (If Applicable).</li>" +
            "</ol>";

    /**
     * Items use the pattern "<b>Label</b>  - detail". When HTML is rendered, the doubled spaces
     * around the dash collapse into one, so they need no trimming. The labels follow the order of
     * the general guide in EXAM_1_1, leaving out the steps that do not apply. The <ul> nested in
     * the tissue plane item gives unnumbered sub-points, so the outer numbering runs on without a
     * gap.
     */
    private String EXAM_1_2 = "<ol type=\"1\">" +
            "<li><b>Site</b> - Commonly over the front and back of the chest.</li>" +
            "<li><b>Size</b>  - Medium to large.</li>" +
            "<li><b>Shape</b>  - Hemispherical.</li>" +
            "<li><b>Skin</b>  - Scar? (Recurrence?)</li>" +
            "<li><b>Surface</b>  - Lobulated.</li>" +
            "<li><b>Edge</b>  -  Well defined.</li>" +
            "<li><b>Tissue plane</b>  - Freely mobile (Slipping sign). Not attached to skin or underlying muscle.</br>" +
            "Try to elicit the tissue plane of the lipoma by contracting the underlying muscle. When the muscle is contracted,</br>" +
            "<ul><li>If the lump becomes prominent - a subcutaneous lipoma.</li>" +
            "<li>If the lump becomes less prominent - an intramural lipoma.</li></ul></li>" +
            "<li><b>Consistency</b>  - Soft to firm depending on the nature of fat within it.</li>" +
            "<li><b>Fluctuance</b>  - Fluctuant (Pseudofluctuant).</li>" +
            "<li><b>Transillumination</b>  - May be transilluminant.</li>" +
            "</ol>";

    /**
     * This list adds a lymph node item at the end. That matches the last step of the general
     * guide, which the text here ties to infection.
     */
    private String EXAM_1_3 = "<ol type=\"1\">" +
            "<li><b>Site</b> - Commonly over the scalp and hairy areas, NOT in palms and soles.</li>" +
            "<li><b>Size</b>  -  Medium to large.</li>" +
            "<li><b>Shape</b>  - Hemispherical.</li>" +
            "<li><b>Skin</b>  - Punctum (50%)? Infected (Erythema, Tenderness, Warmth)?</li>" +
            "<li><b>Surface</b>  - Smooth.</li>" +
            "<li><b>Edge</b>  -  Well defined.</li>" +
            "<li><b>Tissue plane</b>  - <i>Always</i> attached to skin. Not attached to underlying structures.</li>" +
            "<li><b>Consistency</b>  - Soft to firm.</li>" +
            "<li><b>Fluctuance </b>  - Fluctuant.</li>" +
            "<li><b>Transillumination</b>  - Not transilluminant (Thick sebum).</li>" +
            "<li><b>Lymph nodes</b> (Infected?)</li>" +
            "</ol>";
    /**
     * The tip is a <div> placed after the closing </ol>. It renders as a separate block below the
     * numbered list, not as another numbered item.
     */
    private String EXAM_1_4 = "<ol type=\"1\">" +
            "<li><b>Site</b> - Commonly over the midline (forehead, neck, trunk), behind the ear (Posterior auricular dermoid), over the lateral eye brow (External angular dermoid).</li>" +
            "<li><b>Size</b>  - Small to medium.</li>" +
            "<li><b>Shape</b>  - Hemispherical.</li>" +
            "<li><b>Skin</b>  - Overlying scar (Implanted dermoid), no punctum (Not a sebaceous cyst).</li>" +
            "<li><b>Surface</b>  - Smooth.</li>" +
            "<li><b>Edge</b>  -  Well defined.</li>" +
            "<li><b>Tissue plane</b>  - Not attached to underlying structures. Congenital or inclusion dermoid cysts do not attach to the skin. " +
            "But acquired or implanted dermoid cysts are attached to the skin.</li>" +
            "<li><b>Consistency</b>  - Soft, indentable.</li>" +
            "<li><b>Fluctuance</b>  -  May be fluctuant.</li>" +
            "<li><b>Transillumination</b>  - Not transilluminant.</li>" +
            "</ol>" +
            "<div><b>Tip:</b> If your case is an external angular dermoid, at the end of your examination, ask the patient to blow forcefully while his/ her mouth " +
            "is sealed and nostrils are pinched and palpate the lump for its expansility. If it is expansile, it is indicative of intracranial communication of the dermoid cyst.</div>";

    private String EXAM_1_5 = "<ol type=\"1\">" +
            "<li><b>Site</b> - Commonly over the dorsum of the hand and foot near joints.</li>" +
            "<li><b>Size</b>  - Small.</li>" +
            "<li><b>Shape</b>  - Hemispherical.</li>" +
            "<li><b>Skin</b>  - Scar? (Recurrence?)</li>" +
            "<li><b>Surface</b>  - Smooth.</li>" +
            "<li><b>Edge</b>  - Well defined.</li>" +
            "<li><b>Tissue plane</b>  - Not attached to skin.<br>" +
            "Check the mobility by contracting the underlying tendon (i.e. if the ganglion is on the dorsum of the hand, ask the patient to maintain the fingers in extension " +
            "while you are applying resistance by downward pressure on extended fingers. Meanwhile assess the mobility of the lump both vertically and horizontally).<br>" +
            "Ganglion\u2019s horizontal mobility (sideways movement to the tendon) is reduced when the muscle of the relevant tendon is contracted.</li>" +
            "<li><b>Consistency</b>  - Soft to firm depending on the tension of fluid within it.</li>" +
            "<li><b>Fluctuance</b>  - Fluctuant (May be difficult elicit due to its size).</li>" +
            "<li><b>Transillumination</b>  - Brilliantly transilluminant (clear fluid).</li>" +
            "</ol>";

    /**
     * Nested lists pick their marker with the HTML type attribute: "1" for numbers, "a" for
     * lowercase letters and "i" for lowercase Roman numerals. This fragment goes three levels
     * deep, 1 then i then a. The three </ol> at the end close the innermost list first, then the
     * middle one, then the outer one.
     */
    private String EXAM_1_6 = "<div>Malignant Melanoma are usually found on the legs of young adults (more commonly in females). But the site of the lesion and its characteristics may vary" +
            " depending on the type of Melanoma. Inspection is the most vital part of the examination.<br></div>" +
            "<ol type=\"1\">" +
            "<li>Inspect carefully the lesion which is characteristically brownish or blackish in colour. They are usually found on the legs and soles of young women" +
            " and the back of the trunk in men. Look for,</li>" +
            "<ol type=\"a\">" +
            "<li>Marked variation of the colour within the lesion.</li>" +
            "<li>Surface ulceration.</li>" +
            "<li>A halo of brown pigment in the skin around the lesion.</li>" +
            "</ol>" +
            "<li>Palpate the lesion. They are usually palpable and have irregular margins.</li>" +
            "<li>Examine the draining lymph nodes. Look for inguinal lymphadenopathy (If positive - Stage III disease).</li>" +
            "<li>Inspect carefully for \"Satellite lesions\" - along the pathway of lymphatic drainage for tumour nodules.</li>" +
            "<li>Look for hepatomegaly (If positive - Stage IV disease).</li>" +
            "<li>If you are given a chance to talk with the patient, ask for,</li>" +
            "<ol type=\"i\">" +
            "<li>Symptoms that may indicative of malignancy.</li>" +
            "<ol type=\"a\">" +
            "<li>Rapid increase in size recently.</li>" +
            "<li>Change in colour or shape of the lesion recently.</li>" +
            "<li>Itching.</li>" +
            "<li>Bleeding.</li>" +
            "</ol>" +
            "<li>Predisposing factors.</li>" +
            "<ol type=\"a\">" +
            "<li>Previous Melanoma.</li>" +
            "<li>Family history.</li>" +
            "<li>Large congenital Navei.</li>" +
            "</ol>" +
            "</ol>" +
            "</ol>";


    /**
     * Unlike the lump fragments, this one splits palpation into two numbered lists, with gloves
     * and without. Each list is a separate <ol>, which is what makes its numbering restart at 1.
     * The second heading makes those steps depend on the type of ulcer suspected from the earlier
     * findings.
     */
    private String EXAM_2_1 = "<div>Examination of an ulcer is more or less similar to an examination of a lump. But some additional features have to be kept in mind.</div>" +
            "<div><b>Inspection</b></div>" +
            "<ol type=\"1\">" +
            "<li>Site.</li>" +
            "<li>Size (Extent).</li>" +
            "<li>Margin (Shape) - Regular? Irregular?</li>" +
            "<li>Edge - Sloping? Punched-out? Undermined? Rolled-out? Everted?</li>" +
            "<li>Floor - Healthy? Granulation tissue? Slough?</li>" +
            "<li>Discharge? - Serous? Serosanguinous? Purulent? Amount and smell?</li>" +
            "</ol>" +
            "<div><b>Palpation (With a gloved hand)</b></div>" +
            "<ol type=\"1\">" +
            "<li>Palpate the margin and edge.</li>" +
            "<li>Palpate the base - Muscle? Bone?</li>" +
            "</ol>" +
            "<div><b>Palpation (Without gloves) - depending on the type of suspected ulcer from above</b></div>" +
            "<ol type=\"1\">" +
            "<li>Temperature of the surrounding skin.</li>" +
            "<li>Regional lymphadenopathy.</li>" +
            "<li>Peripheral pulses.</li>" +
            "<li>Peripheral sensation and joint position sensations (JPS).</li>" +
            "</ol>";

    private String EXAM_3_1 = "<div>Greet the patient and take consent. Make sure you have enough space behind the patient\u2019s chair before proceeding with the examination.</div>" +
            "<br><div><b>Examine from front,</b></div>" +
            "<ol type=\"1\">" +
            "<li>Inspect \u2013 Offer a glass of water and ask to swallow on command & look for the lump moving upwards with deglutition. Observe from the side.</li>" +
            "<li><i>Only if </i>the lump is small and in the midline, ask the patient to put the tongue out while stabilizing the jaw and look for the lump moving upwards.</li>" +
            "<li>Look for scars (previous lobectomy scar) and dilated neck veins.</li>" +
            "<li><i>Only if </i>the lump is a large one, elicit Pemberton\u2019s sign.</li>" +
            "</ol>" +
            "<div><b>Then go to back of the patient,</b></div>" +
            "<ol type=\"1\">" +
            "<li>Palpate the thyroid gland from behind. Examine using one hand at a time while stabilizing the gland from the other. " +
            "Feel for the consistency and nodularity of the gland.</li>" +
            "<li>Examine for cervical lymphadenopathy.</li>" +
            "</ol>" +
            "<div><b>Come back to front of the patient and look for,</b></div>" +
            "<ol type=\"1\">" +
            "<li>Tracheal deviation - Feel along the trachea downwards.</li>" +
            "<li>Retrosternal extension - Check whether you can feel the lower border of the gland while the patient is asked to swallow. " +
            "If cannot percuss to elicit retrosternal dullness. </li>" +
            "<li>Displaced carotid pulsation \u2013 Check both carotid pulses, one at a time.</li>" +
            "<li>Bruit \u2013 Auscultate over the right upper lobe.</li>" +
            "</ol>" +
            "<div><b>Examine for thyroid eye signs and hands.</b></div>" +
            "<ol type=\"1\">" +
            "<li>Look for Exophthalmos (See from behind), Lid retraction, Lid lag and Ophthalmoplegia.</li>" +
            "<li>Look for sweaty hands, tachycardia (radial pulse), fine tremors.</li>" +
            "</ol>";

    /**
     * This fragment starts straight with the list and has no introductory <div>.
     */
    private String EXAM_3_2 = "<ol type=\"1\">" +
            "<li>Look for stridor.</li>" +
            "<li>Talk to the patient and ask how she feels now and look for hoarseness of voice.</li>" +
            "<li>Ask the patient when the drainage was last emptied and comment on its colour and volume and check whether it is functioning.</li>" +
            "<li>Inspect / Offer to inspect the scar.</li>" +
            "<li>Elicit Chvostek\u2019s sign to detect hypocalcaemia.</li>" +
            "</ol>";

    /**
     * The patient's position goes seated, then lying down, then seated again. Each phase is its
     * own ordered list under a bold <div> heading, so numbering restarts at 1 in every phase. Skin
     * attachment is checked while the patient lies down, and deep attachment only after she sits
     * up again.
     */
    private String EXAM_4_1 = "<div>Take consent. Provide adequate Privacy.</div>" +
            "<div><b>Ask her to be seated first.</b></div>" +
            "<ol type=\"1\">" +
            "<li>Expose up to the waist. Use a cloth to cover the lower torso and a chaperon.</li>" +
            "<li>Ask the patient on which side the lump is and whether it is tender before you touch.</li>" +
            "<li>Look for breast asymmetry, skin changes (erythema, ulceration, peaud\u2019orange appearance) and nipple changes (deviation, retraction, destruction).</li>" +
            "<li>Ask to raise both upper limbs and look for skin tethering. Don\u2019t forget to inspect the sub-mammary area.</li>" +
            "<li>Ask the patient herself to squeeze her nipple if she complains of a nipple discharge and check whether it is blood stained.</li>" +
            "</ol>" +
            "<div><b>Then ask her to lie down and put her both arms behind her head.</b></div>" +
            "<ol type=\"1\">" +
            "<li>First palpate the normal breast using the flat of the fingers. Then palpate \"6 areas\"; namely the four quadrants, subareolar area and axillary tail in order.</li>" +
            "<li>Then palpate the contralateral breast. Determine the site, size, shape, consistency, surface, regularity and the margins of the lump (if the lump is not palpable, ask the patient herself to locate it for you).</li>" +
            "<li>Check the skin attachment of the lump while in the supine position.</li>" +
            "</ol>" +
            "<div><b>Then ask her to be seated again.</b></div>" +
            "<ol type=\"1\">" +
            "<li>Look for deep structure attachment. Ask her to keep her ipsilateral hand on the hip and press against waist when she is asked to. " +
            "Check whether there is a reduction in mobility when the Pectoralis Major muscle is contracted. Proper contraction of the muscle is confirmed by palpating the anterior axillary fold by the other hand of the examiner simultaneously.</li>" +
            "<li>Assess both axillae. Ask the patient to rest her arm relaxed on top of yours as shown in the picture. " +
            "Palpate all the axillary lymph node groups - anterior, lateral, medial, posterior, central and apical. " +
            "Assess their consistency and mobility if palpable. </li>" +
            "<li>Finally palpate for supraclavicular lymphadenopathy.</li>" +
            "<li>Dress her up and thank her.</li>" +
            "</ol>";

    /**
     * The nerve sub-list uses type "a", so the three nerves read as parts of the step just before
     * it rather than as new numbered steps.
     */
    private String EXAM_4_2 = "<div>Talk to the patient and ask how she is feeling now and get an idea of her general condition.</div>" +
            "<ol type=\"1\">" +
            "<li>Examine (or offer to examine if covered), the scar for early wound related complications. " +
            "Look for the degree of healing, <b>wound dehiscence, seroma formation, infection and flap necrosis.</b></li>" +
            "<li>If there is a drain, check whether it is functioning. Comment on the volume & colour and ask when it was last emptied.</li>" +
            "<li>Examine the contralateral breast and both axillae and comment on any palpable lump or lymph nodes.</li>" +
            "<li>Clinically exclude any intraoperative nerve injuries.</li>" +
            "<ol type=\"a\">" +
            "<li><b>Intercostobrachial nerve</b> - An area of sensory loss over the medial aspect of upper arm.</li>" +
            "<li><b>Long Thoracic nerve</b> - Check for winged scapula (Ask the patient to push against a wall/ " +
            "against resistance and look for elevation of the medial border of the scapula).</li>" +
            "<li><b>Thoracodorsal nerve</b> - Assess Latissimusdorsi (Instruct the patient to cough while feeling the posterior axillary fold).</li>" +
            "</ol>" +
            "</ol>";

    /**
     * In the metastatic disease step, each bullet has its own <ul>. Every question therefore
     * renders as a separate one-item bullet list under that step.
     */
    private String EXAM_4_3 = "<div>Examination of a patient who had undergone a mastectomy some time ago is quite different from a patient who had a mastectomy in the same hospital admission. " +
            "Although some of the steps are common for both cases, there are slight differences.</div>" +
            "<ol type=\"1\">" +
            "<li>Examine the scar for late wound related complications. Look for <b>hypertrophic scar or keloid formation.</b></li>" +
            "<li>Comment on radiotherapy (RT) marks.</li>" +
            "<li>Examine both breasts and axillae and comment on any palpable lumps or lymph nodes. (Local recurrence?).</li>" +
            "<li>Ask the patient to straighten both upper limbs and look for lymphoedma of the ipsilateral one.</li>" +
            "<li>Clinically exclude any intraoperative nerve injuries.</li>" +
            "<ol type=\"a\">" +
            "<li>Intercostobrachial nerve - An area of sensory loss over the medial aspect of upper arm.</li>" +
            "<li>Long Thoracic nerve - Check for winged scapula (Ask the patient push against a wall/ " +
            "against resistance and look for elevation of the medial border of the scapula).</li>" +
            "<li>Thoracodorsal nerve - Assess Latissimus dorsi (Instruct the patient to cough while feeling the posterior axillary fold).</li>" +
            "</ol>" +
            "<li>Look for features of metastatic disease.</li>" +
            "<ul><li>Palpable scalp lump?</li></ul>" +
            "<ul><li>Jaundice?</li></ul>" +
            "<ul><li>Enlarged Virchow\u2019s node?</li></ul>" +
            "<ul><li>Spinal tenderness?</li></ul>" +
            "<ul><li>Pleural effusion?</li></ul>" +
            "<ul><li>Enlarged liver?</li></ul>" +
            "</ol>";

    /**
     * Like EXAM_4_3, each cause sits in its own one-item <ul>, nested under the numbered step that
     * asks for a probable cause.
     */
    private String EXAM_4_4 = "<div>Gynaecomastia is benign hypertrophy of male breast and the examination of such a patient should aim to find a probable cause and to exclude breast carcinoma " +
            "(rare). Hence the sequence of examination should follow that of the female breast.</div>" +
            "<ol type=\"1\">" +
            "<li>Expose the patient up to the waist.</li>" +
            "<li>Note whether it is unilateral or bilateral gynaecomastia ( If unilateral - exclude CA breast).</li>" +
            "<li>Look for changes of the overlying skin and nipple.</li>" +
            "<li>Check whether it is painful or painless gynaecomastia.</li>" +
            "<li>Palpate all four quadrants of both breasts & axillae and check for any palpable lumps.</li>" +
            "<li>Look for a probable cause,</li>" +
            "<ul><li>Signs of alcoholic liver disease - Parotid enlargement, Loss of body hair, Ascites, Spider naevi.</li></ul>" +
            "<ul><li>Examine testis - Orchiectomized? Atrophied? Tumours?</li></ul>" +
            "<ul><li>Klinefelter\u2019s syndrome -Tall? </li></ul>" +
            "<ul><li>Examine signs of hypo/hyperthyroidism.</li></ul>" +
            "<ul><li>Offer to take a brief drug history - Cimetidine, Spironolactone, Digoxin.</li></ul>" +
            "</ol>";

    /**
     * This is the deepest nesting in the class: numbers, then letters, then Roman numerals, with a
     * <ul> for the two ways to find the deep ring. The order of the steps carries meaning. The
     * direct or indirect test only applies when there is no previous repair scar and the hernia
     * has been reduced, and the text marks each of these with "ONLY IF". Moving a step ahead of
     * its condition changes the instructions. The standing check comes last because it only
     * applies if the patient was supine the whole time.
     */
    private String EXAM_5_1 = "<div>You will be asked to examine the groin area of a patient who is lying supine, but always remember to examine the patient in the " +
            "erect position as well, at some point of your examination.</div>" +
            "<ol type=\"1\">" +
            "<li>Get the Consent, cover the area and expose adequately.</li>" +
            "<li>Look carefully for surgical scars in the groin (Recurrent hernia?).</li>" +
            "<li>See the shape of the lump in the groin. A direct inguinal hernia is usually globular in shape and an indirect one may be sausage shaped (Inguino-scrotal swellings).</li>" +
            "<li>Ask the patient to cough,</li>" +
            "<ol type=\"a\">" +
            "<li>To elicit expansile cough impulse.</li>" +
            "<li>To visualize a hernia that cannot be seen.</li>" +
            "<li>To see the full extent of an already visible hernia.</li>" +
            "</ol>" +
            "<li>ONLY IF the hernia still cannot be seen, ask the patient where the lump is (It may be a scrotal swelling!!) and ask him to stand up at this point & look for a bulge appearing on the groin area on coughing (<i>Very rare to give invisible ones in an exam setting</i>).</li>" +
            "<li>Once the hernia is visible, demonstrate the palpable expansile cough impulse.</li>" +
            "<li>ONLY IF there is no past surgical scar indicating a previous repair, differentiate whether it is direct or indirect hernia.</li>" +
            "<ol type=\"a\">" +
            "<li>Ask the patient himself to reduce the hernia fully for you.</li>" +
            "<li>If the patient is unable to do so, ask the examiner whether you may try to reduce it (<i>DO NOT try to reduce without the consent of the examiner.</i>)</li>" +
            "<li>ONLY IF the hernia is reduced, </li>" +
            "<ol type=\"i\">" +
            "<li>Locate the deep inguinal ring (2methods can be used).</li>" +
            "<ul><li>1 cm above the femoral pulse (Easy way).</li>" +
            "<li>1 cm above the mid inguinal point (midpoint between the anterior superior iliac sine and pubic symphysis).</li></ul>" +
            "<li>Ask to cough while you are applying firm pressure on deep inguinal ring with your index finger.</li>" +
            "</ul>" +
            "<li>If the lump can be controlled by digital pressure over the deep ring, it is an \"<b>Indirect inguinal hernia</b>\", if not it is a \"<b>Direct inguinal hernia</b>\".</li>" +
            "</ol>" +
            "</ol>" +
            "<li>Examine the external genitalia to exclude phimosis and coexisting scrotal lump which is very common.</li>" +
            "<li>If the patient was supine throughout your examination, ask him to stand up before you finish and look for,</li>" +
            "<ol type=\"a\">" +
            "<li>A coexisting small hernia on the other groin.</li>" +
            "<li>A coexisting varicocele.</li>" +
            "</ol>" +
            "</ol>";

    /**
     * Several introductory <div> blocks are separated by <br>, leaving blank lines before the
     * numbered list starts.
     */
    private String EXAM_5_2 = "<div>The probability of getting a femoral hernia is uncommon at exam setting than its counterpart; " +
            "inguinal hernia. It\u2019s because they are rarer as well as they are operated shortly after the presentation due to higher incidence of strangulation.</div>" +
            "<br><div>Sometimes it will be difficult to differentiate it from inguinal hernia for an inexperienced candidate.</div>" +
            "<br><div>The technique of examination is almost the same as for an inguinal hernia.</div>" +
            "<br><ol type=\"1\">" +
            "<li>Get the Consent, cover the area and expose adequately.</li>" +
            "<li>Look carefully for surgical scars in the groin.</li>" +
            "<li>Comment on the shape and size of the lump if it is obvious.</li>" +
            "<li>Ask the patient to cough (femoral herniae usually do not have cough impulse).</li>" +
            "<li>Ask the patient himself to reduce the hernia fully for you - femoral herniae are more often than not irreducible.</li>" +
            "<li>Locate the exact anatomical location of the hernia neck. </li>" +
            "<ol type=\"a\">" +
            "<li>To do that, locate the pubic tubercle which is about 1 cm lateral to the pubic symphysis in the midline.</li>" +
            "<li>The neck of a femoral hernia always lies <b>below and lateral to the public tubercle</b> (where as that of an inguinal hernia lies above and medial to it).</li>" +
            "</ol>" +
            "<li>Examine the contralateral groin for a coexisting hernia.</li>" +
            "</ol>";

    /**
     * \" is a Java escape that puts a plain double quote into the text. It is not an HTML entity,
     * and it renders as a quotation mark around phrases such as the expected instruction.
     * Determining the size of the neck is nested under the step that says it applies only if the
     * lump fully reduces, so it must stay inside that item.
     */
    private String EXAM_5_3 = "<div>You may be directed to the case with the commanding line of \"Do an abdominal examination of this patient\". The patient is usually a middle aged overweight female.</div>" +
            "<ol type=\"1\">" +
            "<li>Expose the abdomen fully from the xiphisternum to the pubic symphysis.</li>" +
            "<li>Notice any lump around the umbilicus which bulges out beside it. In a paraumbilical hernia, the umbilicus is pushed to a side " +
            "and stretched forming a crescent shaped crest, giving the appearance of a <b>\"Smiling Umbilicus\"</b>.</li>" +
            "<li>Note the presence of any overlying scar (recurrent hernia?).</li>" +
            "<li>Inspect the crest carefully. It may go deep and there may be foul smelling discharge, even an \"Ompholith\" (dried up sebaceous secretions).</li>" +
            "<li>Ask the patient to cough to visualize non-apparent hernia and to elicit expansile cough impulse.</li>" +
            "<li>Ask the patient to reduce the lump herself for you (Do not try to do this by yourself without the consent of the examiner). </li>" +
            "<li><i>ONLY IF</i> the lump is fully reducible, try to determine the size of the neck of the hernial sac.</li>" +
            "<ol type=\"a\">" +
            "<li>Once the lump is fully reduced, insert a finger through the defect.</li>" +
            "<li>EITHER ask the patient to lift the head against resistance & look at her abdomen OR raise straightened both lower limbs together to contract Rectus Abdominis muscle.</li>" +
            "<li>Feel the hardened edge of the defect (of fibrous linea alba) with the finger and assess the approximate size of it.</li>" +
            "</ol>" +
            "<li>Always exclude coexisting herniae (Eg: inguinal hernia) and divarication (diastasis) of recti.</li>" +
            "<li>If the initial command is to do an abdominal examination, continue with the rest of the examination unless the examiner intervenes.</li>" +
            "</ol>";

    /**
     * The "\n" inside the facial nerve item is a literal newline in the HTML. Rendering treats it
     * as ordinary whitespace, so it does not start a new line, which only a <br> would do.
     */
    private String EXAM_6_1 = "<ol type=\"1\">" +
            "<li>Examine the lump as usual (Site, Size, Shape, Surface, Consistency, Margins).</li>" +
            "<li>Look for skin attachment.</li>" +
            "<li>Look for muscle attachment (Masseter) \u2013 Ask the patient to clench the teeth to contract Masseter.</li>" +
            "<li>Instruct to open the mouth and look for, </li>" +
            "<ol type=\"a\">" +
            "<li>Opening of the parotid duct (opposite the second upper molar) - Inflammation or pus?</li>" +
            "<li>Bulging of the tonsil of the affected side (Deep lobe of the gland).</li>" +
            "</ol>" +
            "<li>Assess the integrity of facial nerve (Ask to wrinkle the forehead, close the eyes tightly, blowout the cheeks, and show the teeth).\n</li>" +
            "<li>Look for cervical Lymphadenopathy.</li>" +
            "<li>Offer to palpate the parotid duct for a stone wearing a pair of gloves.</li>" +
            "</ol>";

    /**
     * This follows the same item order as EXAM_6_1, with the Myelohyoid test in place of the
     * Masseter one. It drops the tonsil check and ends with bimanual palpation and palpation along
     * the duct.
     */
    private String EXAM_6_2 = "<ol type=\"1\">" +
            "<li>Examine the lump as usual (Site, Size, Shape, Surface, Consistency, Margins).</li>" +
            "<li>Look for skin attachment.</li>" +
            "<li>Look for muscle attachment (Myelohyoid) \u2013 Ask the patient to press the tongue against the hard palate to contract Myelohyoid and look for reduction in mobility of the lump.</li>" +
            "<li>Instruct to open the mouth and look for the opening of the Submandibular duct (either side of the frenulum lingulae) - Inflammation or pus?</li>" +
            "<li>Look for cervical Lymphadenopathy.</li>" +
            "<li>Wear gloves & palpate bimanually- If it is submandibular gland it is bimanually palpable.</li>" +
            "<li>Palpate along the submandibular duct for a stone.</li>" +
            "</ol>";
}
