/*
 * Stores the teaching text for 32 clinical cases and hands it out through five lookup methods.
 * Each case is keyed by a section number from 1 to 14 and an item number within that section.
 * Examination, presentation and flashcard content are HTML fragments returned as Strings.
 * Questions and answers are String arrays of plain text that mark line breaks with \n. Every
 * lookup walks an if/else chain over the same 32 pairs and falls back to an empty String or a
 * zero-length array, not null, for any other pair. For each pair, the question and answer arrays
 * have equal length, and answer i belongs to question i.
 */
package com.dorvotor.rer.shortcasesinsurgery.database;

// Examination text for the surgical cases, held as HTML strings.
public class CaseInfoUtil {

    /**
     * Returned by GetExamnationInfo(1, 1). Two numbered lists under bold headings hold 2
     * inspection steps and 10 palpation steps. EXAM_1_2 to EXAM_1_5 reuse the same sequence of
     * checks as their bold labels. The \" escapes put literal double quotes into the type
     * attribute; losing a backslash would end the Java literal early and the file would not
     * compile.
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
     * Returned by GetExamnationInfo(1, 2). Ten top-level items, each a bold label, a dash and the
     * finding. FLASH_1_2 repeats the ten findings in the same order without labels, so item i
     * there is the value of label i here. The tissue-plane item nests a two-entry bulleted list of
     * outcomes inside its own list item.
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
     * Returned by GetExamnationInfo(1, 3). Eleven labelled items in the label order of EXAM_1_2,
     * plus a closing lymph-node line; the <i> tag italicises the word the skin rule hinges on.
     * FLASH_1_3 does not line up item for item with this list: it splits the skin line in two,
     * merges surface with edge and drops the lymph-node line.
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
     * Returned by GetExamnationInfo(1, 4). Ten labelled items, then a separate <div> tip outside
     * the list, so the tip shows after the numbering ends and is not numbered itself. The
     * tissue-plane text is two literals joined by +, which the compiler folds into one constant.
     * The split therefore changes nothing in the resulting text.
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
     * Returned by GetExamnationInfo(1, 6). There are no bold labels here: an introductory <div>
     * leads into six numbered steps. Three numbering styles nest: decimal at the top, letters for
     * the things to look for, roman numerals for the history questions, and letters again beneath
     * each roman item.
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
     * Returned by GetExamnationInfo(2, 1), the only item in section 2. Three lists under bold
     * headings hold 6 inspection steps, 2 gloved palpation steps and 4 ungloved ones. FLASH_2_1
     * compresses these twelve steps into five lines.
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
     * Returned by GetExamnationInfo(3, 2). A single five-item list with no heading. FLASH_3_2
     * holds the same five checks in the same order, shortened to prompts.
     */
    private String EXAM_3_2 = "<ol type=\"1\">" +
            "<li>Look for stridor.</li>" +
            "<li>Talk to the patient and ask how she feels now and look for hoarseness of voice.</li>" +
            "<li>Ask the patient when the drainage was last emptied and comment on its colour and volume and check whether it is functioning.</li>" +
            "<li>Inspect / Offer to inspect the scar.</li>" +
            "<li>Elicit Chvostek\u2019s sign to detect hypocalcaemia.</li>" +
            "</ol>";

    /**
     * Returned by GetExamnationInfo(4, 1). Three bold headings split the steps by patient
     * position: seated, lying and seated again, with 5, 3 and 4 numbered steps. Each list restarts
     * at 1 because each is a separate <ol>. FLASH_4_1 keeps the three positions as the top level
     * of one list, with a square-bulleted sub-list under each.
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
     * Returned by GetExamnationInfo(4, 2). An introductory <div> and four numbered steps; the last
     * step is followed by a lettered sub-list of three nerves. The bold run in step one marks the
     * complications to look for.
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
     * Returned by GetExamnationInfo(4, 3). Six numbered steps. The nerve step has a lettered
     * sub-list, and the metastasis step is followed by six one-item <ul> lists in a row, each
     * rendering as its own bullet.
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
     * Returned by GetExamnationInfo(4, 4). Six numbered steps; the sixth is followed by five
     * one-item bulleted lists of causes to check. FLASH_4_4 shortens this to six prompts and asks
     * about pain before skin changes.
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
     * Returned by GetExamnationInfo(5, 1). Nests four levels: decimal steps, lettered sub-steps,
     * roman sub-sub-steps, and a bulleted pair of landmark methods under the first roman item.
     * Capitalised ONLY IF marks steps that run only on the outcome of an earlier one. The same two
     * landmark methods are the first element of ANSWERS_5_1.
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
     * Returned by GetExamnationInfo(5, 2). Three introductory <div> blocks separated by <br> come
     * before seven numbered steps. The sixth step has a lettered pair: how to find the landmark,
     * and where the neck lies relative to it. FLASH_5_2 keeps all seven steps in the same order.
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
     * Returned by GetExamnationInfo(5, 3). Nine numbered steps. The seventh, which runs only when
     * the lump fully reduces, has a lettered sub-list of three. FLASH_5_3 repeats the nine steps
     * and the sub-list in the same order.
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
     * Returned by GetExamnationInfo(6, 2). Seven numbered steps that open in the same order as
     * EXAM_6_1: lump, skin, then muscle attachment. FLASH_6_2 shortens the same seven steps one
     * for one.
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

/*
 * Holds the case texts as HTML fragments in String fields, so every value is markup, not plain
 * text. A literal "<" typed into the text would start a tag and would need to be written as &lt;
 * instead. Because the values are string literals, every instance of this class refers to the same
 * interned String objects, so each instance costs only the references.
 */

    private String EXAM_7_1 = "<div>Take consent. Expose well. Remember to examine the contralateral hemiscrotum and for a coexisting inguinal hernia which is not uncommon.</div><ol type=\"1\"><li>Palpate the Spermatic cord to <b>differentiate a scrotal lump from an inguino-scrotal lump.</b> </li><ul style=\"list-style-type:square\"><li>Scrotal lumps- Hydroceles, Epididymal cysts, Cysts of the cord.</li><li>Inguino-scrotal lumps - Inguinal hernia (usually indirect).</li></ul><li>Check whether you can feel the testis separately from the lump.</li><ol type=\"a\"><li>If yes, check whether there is a distinct gap between the testis and lump <b>(Cyst of the cord)</b> or not <b>(Epididymal cyst).</b></li><li>If no, it’s a <b>hydrocele</b> (But in “Lax hydrocele” testis can be palpable due to small amount of fluid).</li></ol><li>Stabilize the lump (against the thigh using your fingers of both hands) and elicit cross fluctuations.</li><li>Stretch the scrotal skin and keep a pen light away from the testis to look for transillumination (Transillumination will not be elicited across the testis).</li><li>Examine the contralateral hemiscrotum as well.</li><li>Get the patient out of the bed and look for coexisting inguinal hernia and varicocele.</li></ol>";
    /**
     * Returned by GetExamnationInfo(8, 1). The whole value is one literal on one source line. Bold
     * phrases split the steps by posture (standing, lying, standing again) into lists of 4, 3 and
     * 2, and a closing <div> offers a further test. FLASH_8_1 uses the same 4, 3 and 2 split. The
     * curly apostrophe here is a literal character, not an escape.
     */
    private String EXAM_8_1 = "<div><b>Ask the patient to stand up</b> and inspect the anterior and posterior surfaces of both lower limbs from below upwards. (You may have to kneel down by the side). If the both lower limbs are affected, you will be asked to examine one leg only. You will need a tourniquet (a urinary Foley catheter would do) during the examination.</div><ol type=\"1\"><li>Identify the affected territory (If anteromedial – Long saphenous territory and If posterior - Short saphenous territory).</li><li>Look for a \"Saphenavarix\".</li><li>Look for \"Blow-outs\".</li><li>Carry out the \"Tap test\".</li></ol><div><b>Ask the patient to lie down on the bed,</b></div><ol type=\"1\"><li>Inspect the lower limb for pigmentation, eczema, venous ulcerations, lipodermatosclerosis and superficial thrombophlebitis.</li><li>Lift the lower limb up and empty all the dilated veins.</li><li>Apply the tourniquet as high as possible just below the saphenofemoral junction (SFJ).</li></ol><div><b>Get the patient out of the bed quickly,</b></div><ol type=\"1\"><li>Look for reappearance of varicosities (indicates perforator incompetence).</li><li><b>Remove the tourniquet</b> and look for appearance of varicosities which was not there before (Pure Saphenofemoral incompetence) or increase in already appeared varicosities (Both).</li></ol><div>Offer to do the <b>Perthe’s Test</b> to check the integrity of the deep veins. (Apply a tourniquet just below SFJ and ask the patient to walk/ tip toe for about 10-15 min. A Cramping leg pain is indicative of affected deep veins.</div>";
    private String EXAM_9_1 = "<div>Usually the command is to examine the hands of the patient, but sometimes you might be given a clue like \"This lady presented with tingling sensation in her hands\". The disease is often bilateral.</div><ol type=\"1\"><li>Ask the patient to spread out the hands for you.</li><li>Look for,</li><ol type=\"a\"><li>Wasting of thenar muscles.</li><li>Scar of a previous carpal tunnel decompression surgery.</li></ol><li>Examine functions of the muscles supplied by the Median nerve.</li><ol type=\"a\"><li><b>Abductor Pollicis Brevis</b> - Ask the patient to place the dorsum of the hand on a flat surface and lift the thumb towards the ceiling against resistance (Pen touch test).</li><li><b>Opponens Pollicis</b> - This muscle is usually not tested as it may also be supplied by the ulnar nerve ( an anatomical variation).</li></ol><li>Examine the sensory distribution.</li><ol type=\"a\"><li>There is an area of sensory loss over the palmar aspect of the lateral three and half fingers.</li><li>However the sensation over the thenar eminence is preserved.</li></ol><li>Special Signs to elicit,</li><ol type=\"a\"><li><b>Tinel’s Test</b> - Tap over the flexor aspect of the wrist over the midline. If the patient feels a tingling sensation over the distribution of the median nerve, the test is positive.</li><li><b>Phalen’s Test</b> - Ask the patient to flex the wrists maximally and keep for one minute. If the patient feels pain in the hands, the test is considered positive.</li></ol><li>Try to identify a probable aetiology.</li><ol type=\"a\"><li>Obesity.</li><li>Hypothyroidism - Goiter? Facial puffiness? Loss of lateral third of eye brows?</li><li>Rheumatoid arthritis - Shawn neck deformity? Boutnier’s deformity? Z thumb?</li></ol><li>Offer assessment of the patient’s quality of life (QOL).</li><ol type=\"a\"><li>Nocturnal and early morning worsening of symptoms.</li><li>Effects on occupation or activities of daily living (eg: Washing clothes).</li></ol></ol>";
    /**
     * Returned by GetExamnationInfo(9, 2). Three numbered steps: the muscle step has four lettered
     * tests and the sensory step has a single lettered line. FLASH_9_2 has the same shape.
     */
    private String EXAM_9_2 = "<ol type=\"1\"><li>Ask the patient to spread out the arms for you and look for a \"Wrist drop\" (flexion of wrist and fingers of the affected hand).</li><li>Examine the functions of the muscles supplied by the Radial nerve.</li><ol type=\"a\"><li><b>Long extensors in forearm (wrist and MCPJ extensors)</b> - Ask the patient to extend the wrist & fingers against resistance.</li><li><b>Triceps</b> - Ask the patient to extend the elbow against resistance.</li><li><b>Brachioradialis</b> - Ask to flex the elbow in the semi-pronated position against resistance.</li><li><b>Supinator</b> - Ask to supinate the forearm with extended elbow against resistance.</li></ol><li>Examine the sensory distribution.</li><ol type=\"a\"><li>There is an area of sensory loss over the 1stinterdigital space on the dorsum of the hand.</li></ol></ol>";
    /**
     * Returned by GetExamnationInfo(9, 3). Six numbered steps. The sensory sub-list separates high
     * and low lesions by whether the back of the hand also loses sensation. PRESEN_9_3 applies
     * that rule, and the sixth element of ANSWERS_9_3 refers back to this text for it.
     */
    private String EXAM_9_3 = "Given below is a targeted examination for Ulnar nerve palsy. But remember to examine other nerves (Median & Radial) to exclude multiple nerve involvement.</div><ol type=\"1\"><li>Ask the patient to spread out the hands for you and try to spot diagnose the <b>\"Ulnar claw hand\"</b> (Clawing of the medial two fingers of the hand).</li><li>Inspect carefully both the palmar and dorsal aspect of the hands and look for,</li><ol type=\"a\"><li>Wasting of hypothenar eminence (compare with the other side).</li><li>Dorsal guttering (due to wasted Interossei muscles) - Palpate the 1st finger web where the wasting is often obvious.</li></ol><li>Examine the functions of the muscles supplied by the Ulnar nerve.</li><ol type=\"a\"><li><b>Palmar Interossei</b> - Ask the patient hold a card between two fingers while you attempt pull it away using the same two fingers.</li><li><b>Dorsal interossei</b> - Ask the patient to keep the hand on a flat surface and spread out the fingers against resistance.</li><li><b>Adductor Pollicis</b> - Ask the patient hold a paper between the thumb and the radial aspect of the index fingers while you attempting to pull it away. Flexion of the terminal phalanx of the thumb to hold the paper indicates a positive  <b>Froment’s sign.</b></li></ol><li>Examine the sensory distribution.</li><ol type=\"a\"><li>High lesions - There is an area of sensory loss over the <b>both palmar & dorsal </b> aspects of the medial side of the hand and medial one and half fingers.</li><li>Low lesions - There is an area of sensory loss <b>only over the palmar aspect</b> of the medial side of the hand and medial one and half fingers.</li></ol><li>Try to identify a probable aetiology.</li><ol type=\"a\"><li>Look for depigmented anaesthetic patches and Ulnar nerve thickening at elbow (Leprosy).</li><li>Look for scars on the forearm (trauma).</li></ol><li>Offer to assess the patient’s quality of life.</li></ol>";
    /**
     * Returned by GetExamnationInfo(9, 4). Four numbered steps in a single list with no
     * introduction; FLASH_9_4 spreads them over five prompts.
     */
    private String EXAM_9_4 = "<ol type=\"1\"><li>Ask the patient to spread out the hands with palmar surface facing upwards as for any hand examination. Note any degree of flexion in ring (and middle) fingers.</li><li>Then ask the patient to flex and extend the fingers. </li><li>After flexion of the fingers, extension will be painful and there will be an obvious rapid phase <b>(triggering)</b> in finger extension.</li><li>Then palpate gently over the palmar surface, proximal to the finger affected and feel for a small tender nodule along the tendon (commonly found over the metacarpal heads).</li></ol>";
    /**
     * Returned by GetExamnationInfo(10, 1). An introductory <div>, then thirteen items. Twelve are
     * labelled findings in the section-1 lump format, with pulsatility and compressibility added;
     * the thirteenth is a knee check.
     */
    private String EXAM_10_1 = "<div>The principle steps of an examination of a lump should be followed as outlined below. Remember to examine both knees.</div><ol type=\"1\"><li><b>Site</b> - Over the popliteal fossa, in the midline below the joint line of the knee.</li><li><b>Size</b>  - Medium to large.</li><li><b>Shape</b>  - Hemispherical / oval.</li><li><b>Skin</b>  - No punctum.</li><li><b>Surface</b>  - Smooth.</li><li><b>Edge</b>  - Well defined.</li><li><b>Tissue plane</b>  -Not attached to skin or underlying muscle.</li><li><b>Consistency</b>  - Soft.</li><li><b>Pulsatility  </b>  - Not Pulsatile.</li><li><b>Compressibility</b>  - Can be emptied to the knee joint.</li><li><b>Fluctuance </b>  - Fluctuant.</li><li><b>Transillumination </b>  - Transilluminant.</li><li>Examine the knee for osteoarthritis - Swollen knee/ Patellar tap/ Crepitus.</li></ol>";
    /**
     * Returned by GetExamnationInfo(10, 2). Six numbered steps. The stump step has four lettered
     * checks, the other-limb step six, and the comorbidity step three. FLASH_10_2 keeps the six
     * steps and the same 4, 6 and 3 sub-lists.
     */
    private String EXAM_10_2 = "<div>You may be given a patient with peripheral vascular disease (PVD) who is having an amputated limb, with or without gangrenous toes. Remember to examine the both lower limbs, especially assess the peripheral pulses of the non-amputated limb which could be vital, but easily forgotten. </div><ol type=\"1\"><li>Examine the amputation stump first.</li><ol type=\"a\"><li>Describe the anatomical level of amputation.</li><li>Comment on the skin wound. Healed completely?</li><li>Ask the patient to flex and extend the knee in a below knee amputation ( to exclude fixed flexion deformity).</li><li>Move the skin over the stump and check whether it is freely movable.</li></ol><li>Look for the scars of previous vascular bypass surgeries. Scars may be in the abdomen!</li><li>Examine the peripheral pulses of the affected limb. Comment on the presence or absence of pulse and the pulse volume.</li><li>Examine the contralateral limb. </li><ol type=\"a\"><li>Carefully examine toes (Toe amputations, Gangrenous toes,  Ischemic Ulcers).</li><li>Feel the skin temperature.</li><li>Check the capillary refilling time (CRFT).</li><li>Examine all peripheral pulses (femoral, popliteal, posterior tibial & dorsalis pedis) and comment on pulse volume.</li><li>Perform Buerger’s test. (Lift the straightened leg up while patient is lying flat on the bed, and look for colour change in the leg to white as the perfusion drops. Then ask to lower the leg over the side of the bed and look for reactive hyperaemia).</li><li>Auscultate for a femoral bruit.</li></ol><li>Look for nicotine stains in the right hand.</li><li>Examine/ Offer to examine comorbidities associated with PVD.</li><ol type=\"a\"><li>Carotid bruit.</li><li>Deviated heaving apex.</li><li>Pulsatile epigastric lump (Abdominal Aortic Aneurism).</li></ol></ol>";
    /**
     * Returned by GetExamnationInfo(10, 3). Six numbered steps, with the four lettered signs under
     * the first step. FLASH_10_3 places those signs under its second, cardinal-signs prompt
     * instead.
     */
    private String EXAM_10_3 = "<div>Consider yourself lucky if you are given a patient with cellulites as one of your exam cases. But always remember that the easier cases may get tricky. Often the diagnosis is evident, but still the methodical examination and the presentation may carry the bulk of the marks. </div><ol type=\"1\"><li>Comment on the area affected and up to which level. Lower limbs are the most affected.</li><ol type=\"a\"><li><b>Redness (Erythema)</b> - Look for area of redness and especially comment on the line of demarcation (whether it is distinct or not). In Erysipelas there is sharp line of demarcation between reddened skin and the normal skin. Red streaks indicates /lymphangitis. </li><li><b>Warmth</b> - First feel the temperature of the contralateral lower limb with the dorsum of the hand Then compare it with the affected limb.</li><li><b>Tenderness</b> - Elicit the tenderness gently by applying firm pressure (This may be evident while you are eliciting pitting oedema). </li><li><b>Oedema</b> - Look for ankle or pedal pitting oedema. If the oedema is non-pitting, there may be underlying chronic lymphoedema.</li></ol><li>Examine for cardinal signs of local inflammation.</li><li>Look for regional lymphadenopathy - Check for enlarged tender inguinal lymph nodes.</li><li>Look for systemic signs of inflammation.</li><ol type=\"a\"><li>Fever - Check whether patient is febrile or just look at the QHT chart at bedside.</li><li>Tachycardia.</li></ol><li>Look for local complications.</li><ol type=\"a\"><li>Blisters.</li><li>Necrosis of skin.</li></ol><li>Try to find an aetiological cause.</li><ol type=\"a\"><li>Source of infection - Look for wound in the foot especially in interdigital spaces.</li><li>Chronic lymphoedma - Look for non-pitting oedema, thickened dark skin, ulceration.</li><li>Immunodeficiency - Look for signs of steroid excess, Diabetes Mellitus.</li></ol></ol>";
    /**
     * Returned by GetExamnationInfo(11, 1). Five numbered steps with no introduction; FLASH_11_1
     * gives the same five in the same order as short prompts.
     */
    private String EXAM_11_1 = "<ol type=\"1\"><li>Look at the site and morphology of the stoma and try to identify it.</li><li>Check whether it is functioning or not (presence of effluent or gas).</li><li>Comment on the effluent (consistency, colour and amount).</li><li>Look for possible complication of the stoma (offer the removal of colostomy bag with gloved hands).</li><li>Try to figure out the possible surgery patient might have undergone (look at the abdominal scar/ perineal scar).</li></ol>";
    /**
     * Returned by GetExamnationInfo(12, 1). Five numbered steps. Under the third, two bold cast
     * types each carry two one-item bulleted lists; the fifth has four roman-numbered checks.
     */
    private String EXAM_12_1 = "<div>You may be shown a patient who is having a POP cast and asked to comment. Be prepared to discuss the indications, advantages and complications of POP casts.</div><ol type=\"1\"><li>First identify whether it is a complete POP cast or an incomplete one (Backslab).</li><li>Then identify whether it is an above elbow POP cast or a below elbow cast.</li><li>If it is a below elbow POP cast, there are two main possibilities,</li><ol type=\"a\"><li><b>Colles’ POP cast</b></li><ul><li>Ball of the thumb is not incorporated.</li></ul><ul><li>Forearm is pronated and the wrist is semi-flexed & ulnar deviated.</li></ul><li><b>Scaphoid POP cast</b></li><ul><li>Ball of the thumb is incorporated.</li></ul><ul><li>The hand is held in \"Glass holding position\".</li></ul></ol><li>If it is an above elbow POP cast, it usually indicates a fracture in radius or ulnar (forearm is semi-pronated and elbow is flexed to 90 degrees).</li><li>Exclude compartment syndrome</li><ol type=\"i\"><li>Check for active finger movements.</li><li>Check for pain in passive finger extension.</li><li>Check whether fingers are pink in colour and warm.</li><li>Check capillary refilling time (CRFT).</li></ol></ol>";
    /**
     * Returned by GetExamnationInfo(12, 2). Its opening <div> matches EXAM_12_1 word for word.
     * Then come four steps; the third lists four bold cast types, each followed by one-item
     * bulleted lines. The # in the bold titles is plain text to HTML, not markup.
     */
    private String EXAM_12_2 = "<div>You may be shown a patient who is having a POP cast and asked to comment. Be prepared to discuss the indications, advantages and complications of POP casts.</div><ol type=\"1\"><li>First identify whether it is a complete POP cast or an incomplete one (Backslab).</li><li>Then identify whether it is an above knee POP cast, a POP cylinder or a POP boot.</li><li>Following features may help you identifying it.</li><ol type=\"a\"><li><b>Above Knee POP (# Tibia & Fibula)</b></li><ul><li>It involves from groin to heads of metatarsals of toes.</li></ul><ul><li>Knee is kept slightly flexed (30 degrees) and the ankle is held in flexed to 90 degrees.</li></ul><ul><li>Look for a window in that POP cast which will usually indicate an open fracture tibia.</li></ul><li><b>POP Cylinder (# Patella)</b></li><ul><li>It extends from mid-thigh downwards and involves only the knee joint, not the ankle joint.</li></ul><ul><li>It is indicated in fractured patella and patellar ligament injury.</li></ul><li><b>POP Boot (# Ankle)</b></li><ul><li>Runs from tibial tuberosity to heads of metatarsals.</li></ul><ul><li>Ankle is flexed to  90 degrees (But held in planter flexion when Achilis tendon is damaged).</li></ul><ul><li>Indicated in malleoli fracture and collateral ligament injury of ankle.</li></ul><li><b>Non rotator POP Boot (# Neck of Femur)</b></li><ul><li>This is indicated in conservative management of fracture neck of femur with tibial skeletal traction.</li></ul></ol><li>Exclude compartment syndrome</li><ol type=\"i\"><li>Check active toe movements.</li><li>Check pain in passive toe extension.</li><li>Check whether toes are pink in colour and warm.</li><li>Check capillary refilling time.</li></ol></ol>";
    /**
     * Returned by GetExamnationInfo(13, 1). Five numbered steps after an introductory <div>.
     * FLASH_13_1 splits the second step into bones and fracture site, giving six prompts.
     */
    private String EXAM_13_1 = "<div>You may be shown a patient who is having an external fixator in situ and asked to comment. Be prepared to discuss the indications, advantages and complications of external fixators.</div><ol type=\"1\"><li>Identify the type of external fixator.</li><li>Comment on the bones involved and the probable fracture site.</li><li>Look for shortening of the affected limb, areas of bony loss, wounds and skin grafted sites.</li><li>Look for pin site infection.</li><li>Offer to assess the joint stiffness.</li></ol>";
    /**
     * Returned by GetExamnationInfo(14, 1). Four numbered steps after an introductory <div>.
     * FLASH_14_1 splits the first step into inspecting and commenting, giving five prompts.
     */
    private String EXAM_14_1 = "<div>You may be shown a patient who is having an IC tube inserted and asked to do relevant examination & comment. In case of a left sided IC tube, inspect the drain and tube from the left side and approach the patient from the right side (as usual) for the rest of the examination.</div><ol type=\"1\"><li>Inspect the IC tube & drain carefully and comment on its side, volume and colour of the drainage.</li><li>Check whether it is functioning (look for the swinging movements of the fluid column. If not swinging, ask the patient to cough).</li><li>Palpate around the site of insertion of the IC tube and look for surgical emphysema.</li><li>Auscultate the lungs and look for lung re-expansion.</li></ol>";
    /**
     * Returned by GetPresentationInfo(1, 1). A model spoken summary: one <div> of findings, then a
     * bold-labelled tip after a <br>. The findings follow the check order of EXAM_1_1 and end with
     * reducibility, pulsatility and lymph nodes.
     */
    private String PRESEN_1_1 = "<div>There is a hemispherical shaped lump, over the left lateral aspect of the neck, measuring 5cm x 5cm in size. The overlying skin looks normal. Its surface is smooth and the edge is well defined. It is mobile and not attached to skin or the underlying structures. It is soft in consistency, fluctuant and transilluminant. It is not reducible or pulsatile and there is no associated lymphadenopathy.</div><br><div><b>Tip:</b> If you are confident enough, make sure that you give a rational presentation, excluding the possibilities one by one for more marks.</div>";
    /**
     * Returned by GetPresentationInfo(1, 2). Two <div> blocks split by <br>: the findings, then
     * the diagnosis and offered treatment. PRESEN_1_3 to PRESEN_1_5 use the same two-part layout.
     */
    private String PRESEN_1_2 = "<div>There is a hemispherical shaped lump, measuring 5cm in diameter, over the right scapula. It is not tender; the surface is lobulated and the edge is well defined. It is freely mobile and not attached to skin or the underlying muscle. It is soft in consistency, fluctuant and transilluminant. </div><br><div>So my probable diagnosis is a lipoma and I would like to offer him surgical excision under LA if it is cosmetically unacceptable.</div>";
    /**
     * Returned by GetPresentationInfo(1, 3). Findings, then a diagnosis-and-plan paragraph. The
     * plan chooses the anaesthetic by whether the lump is infected, the same split as the fifth
     * element of ANSWERS_1_3.
     */
    private String PRESEN_1_3 = "<div>There is an oval shaped lump, measuring 5cm x 4cm in size, over the right side of the forehead 2 cm above the eyebrow. There is a punctum on the overlying skin and there is no surrounding erythema or warmth. Its surface is smooth and edge is well defined. It is attached to the skin and not attached to the underlying muscle. It is firm in consistency, fluctuant and not transilluminant.</div><br><div>So my diagnosis is an uncomplicated sebaceous cyst and I would like to offer him surgical excision under Local anaesthesia (LA). But if it is infected patient may need to undergo general anaesthesia (GA).</div>";
    /**
     * Returned by GetPresentationInfo(1, 4). Same findings-then-plan layout. The last finding
     * reports the expansility test from the tip at the end of EXAM_1_4. The plan repeats the
     * imaging named in the sixth element of ANSWERS_1_4.
     */
    private String PRESEN_1_4 = "<div>There is a hemispherical shaped lump, measuring 3cm x 3cm in size, bisecting lateral side of the right eyebrow. There is no punctum or scars on overlying skin. Its surface is smooth and edge is well defined. It is not attached to the skin or underlying muscle. It is soft in consistency, indentable, fluctuant and not transilluminant. Clinically it does not increase in size with manoeuvres which increase the intracranial pressure.</div><br><div>So my probable diagnosis is external angular dermoid and I would like to offer him surgical excision under local anaesthesia (LA) after exclusion of intracranial extension with skull x-ray and CT brain.</div>";
    /**
     * Returned by GetPresentationInfo(1, 5). Same layout. The tendon-contraction finding is the
     * result of the test in EXAM_1_5's tissue-plane item. The bloodless field in the plan is the
     * subject of the fifth question and answer for this case.
     */
    private String PRESEN_1_5 = "<div>There is a hemispherical shaped lump, measuring 1cm in diameter, over the dorsum of the right hand. Its surface is smooth and edge is well defined. It is not attached to the skin but to the underlying extensor digitorum tendon. Its horizontal mobility is restricted when the tendon is contracted. It is soft in consistency, fluctuant and brilliantly transilluminant.</div><br><div>So my diagnosis is a ganglion of extensor digitorum tendon and I would like to offer him surgical excision under general anaesthesia (GA) in a bloodless field.</div>";
    /**
     * Returned by GetPresentationInfo(1, 6). One <div> with no separate plan paragraph. The nodes
     * and satellite lesions it reports are findings that EXAM_1_6 links to staging.
     */
    private String PRESEN_1_6 = "<div>I examined this 30-year-old women who is having a brownish skin lesion on her left sole which is 2 cm x 2 cm in size. There is marked variation in colour within the lesion and there is brownish halo in the skin surrounding it. Its surface is ulcerated. It is palpable and has an irregular margin. There is left inguinal lymphadenopathy and I could notice satellite lesions along the lymph draining pathway. So my probable diagnosis is a malignant melanoma.</div>";
    /**
     * Returned by GetPresentationInfo(2, 1). The lookup returns one String per pair, so four
     * alternative ulcer presentations share this value as items of one ordered list. Each item
     * opens with a bold title and a line break; <br> tags between items add space.
     */
    private String PRESEN_2_1 = "<div><ol type=\"1\"><li><b>Venous Ulcer</b></br>There is an ulcer over the right ankle just above the medial malleolus (Gaiter’s area). It is oval in shape, approximately 2cm x 3cm in size. Its margin is irregular, edge is sloping and floor contains healthy granulation tissue. There is a serous discharge from the ulcer. The ulcer is superficial and the base contains subcutaneous tissue. The surrounding skin is warmer, pigmented and thickened. There are associated varicose veins. Peripheral pulses and sensation are normal and there is no inguinal lymphadenopathy.</li><br><li><b>Neuropathic Ulcer</b></br>There is an ulcer over the sole of right foot which is oval in shape, approximately 3cm x 4cm in size. Its margin is regular, edge is punched-out and floor contains healthy granulation tissue. There is no discharge from the ulcer. Ulcer is painless, base contains flexor tendons of toes, surrounding skin and peripheral pulses are normal. Peripheral sensation to pain is absent up to ankles and joint position sensation is impaired.</li><br><li><b>Ischemic Ulcer</b></br>There is an ulcer over the tip of the second toe of right foot which is round in shape, approximately 1cm x 1cm in size. Its margin is irregular, edge is punched-out and floor contains slough. There is a purulent discharge from the ulcer. The base contains bone of the distal phalanx. The surrounding skin is colder and blackish in colour. Dorsalis pedis and posterior tibial pulses are absent and the femoral pulse is weak on the right side. The peripheral sensations are normal and there is no inguinal lymphadenopathy.</li><br><li><b>Malignant Ulcer</b></br>There is an ulcer over the dorsum of the right foot which is irregular in shape, with a maximum diameter of 6cm. There is a purulent discharge from the ulcer. Its margin is irregular, edge is raised & everted. Floor is reddish-brown and contains slough. There is hard inguinal lymphadenopathy on the right side. Peripheral pulses and sensation are normal.</li><br></ol></div>";

/*
 * Holds case texts as fields. Each PRESEN_ string is an HTML fragment, and each
 * QUESTIONS_ array is a list of display lines. The fields are per instance and not final. Each new
 * CaseInfoUtil therefore builds its own question arrays, and changing an element affects only that
 * instance. The string literals themselves are interned and shared by all instances.
 */

	private String PRESEN_3_1 = "<div>This patient is having a lump in the antero-inferior aspect of the neck which moves up with deglutition. There are no visible surgical scars in the neck or dilated neck veins and Pemberton’s sign is negative. Lump is firm in consistency and its surface is nodular with a prominent nodule in the right upper lobe. There is no cervical lymphadenopathy. Its lower border can be felt, trachea is deviated to the left side and the right carotid pulse is deviated posterolaterally. There is no bruit. She is clinically euthyroid and there are no thyroid eye signs.</div><br><div>So my probable diagnosis is a clinically euthyroid longstanding Multinodular Goiter (MNG) without retrosternal extension. I would like to investigate her with a thyroid profile, USS neck and FNAC of the prominent nodule to decide on further management. </div>";
	/**
	 * Returned by GetPresentationInfo(3, 2). Covers the five checks of EXAM_3_2, opening with
	 * general condition and moving the scar to the end, where it is left as a wish to remove the
	 * dressing.
	 */
	private String PRESEN_3_2 = "<div>I examined this patient who had undergone a thyroidectomy one day before. Her general condition is good and has no stridor or hoarseness of voice. The drain has been last emptied eight hours before and it has about 2ml of drainage and is functioning. Chvostek’s sign is negative. I would like to remove the dressing to inspect the surgical scar.</div>";

	/**
	 * Returned by GetPresentationInfo(4, 1). The stage in the last <div> uses <sub> tags for
	 * subscripts and follows the TNM table in the fifth element of ANSWERS_4_1. A lump of 3 x 4 x
	 * 4 cm has its largest size, 4 cm, in the 2–5 cm band, so it is T2. One mobile node in the
	 * same-side axilla is N1.
	 */
	private String PRESEN_4_1 = "<div><b>At the end of the examination, come to a clinical staging depending on your findings.</b></div><br><div>On inspection there is no breast asymmetry, tethering, any skin or nipple changes. She is having a lump in the upper outer quadrant of her right breast measuring about 3cm x 4cm x 4cm in size. It is hard in consistency, irregular in shape and margins are ill defined. It is not attached to the skin or the underlying muscles. There is a hard, mobile solitary lymph node in right axilla in the anterior group. Left breast and left axilla is clinically normal.</div><div>My clinical staging is <b>T<sub>2</sub>N<sub>1</sub>M<sub>x</sub></b> and I would like to complete the triple assessment and proceed.</div>";
	/**
	 * Returned by GetPresentationInfo(4, 2). Reports the four steps of EXAM_4_2 in order: wound,
	 * drain with a 50 ml volume, the other breast and axillae, then the three nerves.
	 */
	private String PRESEN_4_2 = "<div>I examined this patient who has undergone a right sided simple mastectomy recently. The wound is still covered with a plaster and I would like to remove it to examine for early wound related complications. The drain has red/pink colour drainage of 50ml and it is functioning. There are no palpable lumps in the contralateral breast or axilla. Intercostobrachial nerve, Long thoracic nerve and Thoracodorsal nerve on the right side is clinically intact.</div>";
	/**
	 * Returned by GetPresentationInfo(4, 3). Walks through the six steps of EXAM_4_3 in order:
	 * scar, radiotherapy marks, lumps, limb swelling, nerves and metastatic features, each
	 * reported as normal.
	 */
	private String PRESEN_4_3 = "<div>I examined this lady who has undergone a right sided mastectomy 6 months ago. The scar is completely healed and there is no hypertrophic scar or keloid formation. There are no visible radiotherapy marks. There are no palpable lumps or lymph nodes in contralateral breast and axilla. There is no lymphoedma of the ipsilateral upper limb and the right intercostobrachial nerve, long thoracic nerve and thoracodorsal nerve are clinically intact. There are no clinical features suggestive of the metastatic disease. </div>";
	/**
	 * Returned by GetPresentationInfo(4, 4). A single <div> reporting the causes that EXAM_4_4
	 * looks for (liver, thyroid, testes). It ends with the drug history, which the examination
	 * only offers to take.
	 */
	private String PRESEN_4_4 = "<div>This patient has painless bilateral enlargement of breasts. There are no nipple changes or palpable lumps and the overlying skin is normal. There are no signs of alcoholic liver disease or thyroid dysfunction. External genitalia are clinically normal with no evidence of testicular atrophy or testicular tumours. I would like to take a brief drug history to find out a probable aetiology for gynaecomastia. </div>";

	/**
	 * Returned by GetPresentationInfo(5, 1). Applies the rule at the end of EXAM_5_1: the hernia
	 * reduced but was not controlled by pressure over the deep ring, so it is called direct.
	 */
	private String PRESEN_5_1 = "<div>This patient has got a globular shaped lump in the right groin region. It has visible and expansile cough impulse. The hernia can be completely reduced and cannot be controlled by applying firm pressure over the deep inguinal ring. He has got no phimosis and there are no coexisting scrotal lumps. The contralateral groin is normal. So my probable diagnosis is uncomplicated right sided direct inguinal hernia and I would like to offer him inguinal hernia repair under spinal anaesthesia.</div>";
	/**
	 * Returned by GetPresentationInfo(5, 2). The diagnosis rests on the neck position from step
	 * six of EXAM_5_2, together with the absent cough impulse and irreducibility from steps four
	 * and five.
	 */
	private String PRESEN_5_2 = "<div>There is a hemispherical lump over the left inguinal region which is approximately 2 cm in diameter. It has no expansile cough reflex and it is irreducible. It is neck is located below and lateral to the pubic tubercle. So my probable diagnosis is obstructed femoral hernia.</div>";
	/**
	 * Returned by GetPresentationInfo(5, 3). Two <div> blocks, findings then diagnosis. The lump
	 * does not reduce, so the findings leave out the neck-size sub-steps that EXAM_5_3 runs only
	 * for a fully reducible lump.
	 */
	private String PRESEN_5_3 = "<div>I examined the abdomen of this middle-aged overweight female who is having a lump at the umbilicus. There is a globular shaped lump measuring 2 cm in diameter near the superior edge of the umbilicus and the umbilicus is pushed aside forming a crescent shaped pit below it. There are no overlying scars and the pit is deep but clean, with no foul-smelling discharge.  Patient cannot reduce the lump and there is no expansile cough impulse. But it is not tender to touch. There are no coexisting inguinal herniae or divarication of recti and the rest of the abdominal examination is unremarkable. </div><div>So my probable diagnosis is irreducible paraumbilical hernia.</div>";

	/**
	 * Returned by GetPresentationInfo(6, 1). The bold tag marks the diagnosis listed first among
	 * benign types in ANSWERS_6_1. The sixth question and answer of that case pair it with its
	 * operation.
	 */
	private String PRESEN_6_1 = "<div>There is a hemispherical lump in the right preauricular area which is 2.5 cm in diameter. It is of firm consistency with regular surface and distinct margins. The lump is not attached to skin or underlying Masseter. Facial Nerve is intact and there is no cervical lymphadenopathy. So my clinical diagnosis is a benign parotid tumour most probably a <b>pleomorphic adenoma.</b></div>";
	/**
	 * Returned by GetPresentationInfo(6, 2). Reports muscle attachment and bimanual palpability,
	 * the two findings that the third element of ANSWERS_6_2 uses to tell a gland from a lymph
	 * node.
	 */
	private String PRESEN_6_2 = "<div>There is an oval shaped lump in the right submandibular fossa which is 2 cm x 3 cm in size. It is of firm consistency with regular surface and distinct margins. The lump is not attached to skin, but to the underlying Myelohyoid. There is no cervical lymphadenopathy. The lump is bimanually palpable and I could not feel any stone along the submandibular duct. So my clinical diagnosis is a submandibular gland tumour.</div>";

	/**
	 * Returned by GetPresentationInfo(7, 1). Three alternative presentations share this one value,
	 * each in its own <div> with a bold title, separated by two <br> tags. They differ only in
	 * whether the testis is felt separately and whether a gap lies between it and the lump, the
	 * branches set out in EXAM_7_1.
	 */
	private String PRESEN_7_1 = "<div><b>Hydrocele</b><br>He is having a lump confined to the right hemiscrotum which is fluctuant and transilluminant. The right testis cannot be separately palpable (The Left hemiscrotum and testis is normal and he does not have coexisting inguinal hernia or varicocele).</div><br><br><div><b>Epididymal Cyst</b><br>This patient is having a lump confined to right hemiscrotum which is fluctuant and brilliantly transilluminant. The right testis is separately palpable and there is no distinct gap between the lump and testis.</div><br><br><div><b>Cyst of the Cord</b><br>He is having a lump confined to the right hemiscrotum which is fluctuant and brilliantly transilluminant. The right testis is separately palpable and there is a distinct gap between the lump and testis.</div>";

	/**
	 * Returned by GetPresentationInfo(8, 1). Reports the standing, lying and standing results of
	 * EXAM_8_1. It ends by offering the deep-vein test, which EXAM_8_1 also leaves as an offer.
	 */
	private String PRESEN_8_1 = "<div>He is having dilated torturous veins involving the antero-medial aspect of his right lower limb and there is lump in the right femoral triangle with a cough impulse and fluid thrill most probably a saphinavarix. I did not notice any blow-outs and the tap test is positive. There is pigmentation, lipodermatosclerosis and a superficial ulcer on the Gaiter’s area. He has got both saphenofemoral and perforator incompetence. I would like to do Perthe’s test to assess the integrity of the deep veins.</div>";

	/**
	 * Returned by GetPresentationInfo(9, 1). Reports the checks in the order of EXAM_9_1. It also
	 * states normal findings for the hypothenar eminence, dorsal guttering, finger adduction and
	 * extension, which are tested in EXAM_9_3 and EXAM_9_2.
	 */
	private String PRESEN_9_1 = "<div>This patient who presented with tingling sensation of hands, has bilateral thenar muscle wasting but there is no wasting of hypothenar eminence or dorsal guttering. There are no visible surgical scars, suggestive of previous carpal tunnel decompression surgery. Her opposition of the thumbs is weak and the pen touch test is positive, but there is no weakness in finger adduction or extension. There is an area of sensory loss over the palmar aspect of the lateral three and half fingers and no other areas of sensory loss. Tinel’s test and Phalen’s test are positive. So my tentative diagnosis is bilateral Carpal Tunnel Syndrome (CTS) and I would like to assess her functional disability and probable aetiology.</div>";
	/**
	 * Returned by GetPresentationInfo(9, 2). Reports EXAM_9_2's four muscle tests in their order
	 * (wrist and fingers, elbow extension, elbow flexion, supination), then the sensory area, then
	 * the intact thumb and finger movements.
	 */
	private String PRESEN_9_2 = "<div>There is a wrist drop in the right side compared to the left side and he cannot extend the wrist or fingers at metacarpophalangeal joints against resistance. Extension of the elbow is weak as well as the flexion of elbow in the semi-pronated position compared to the other side. Supination is also impaired with extended elbow against resistance. There is an area of sensory loss over the dorsal aspect of the 1st web space.  Opposition of thumb, adduction and abduction of the fingers are intact. So my probable diagnosis is right sided radial nerve palsy.</div>";
	/**
	 * Returned by GetPresentationInfo(9, 3). Concludes a lower lesion because the sensory loss is
	 * on the palm only, which is the low-lesion rule in EXAM_9_3's sensory sub-list.
	 */
	private String PRESEN_9_3 = "<div>There is marked clawing of the ring and little fingers of the right hand and there is wasting of hypothenar eminence with dorsal guttering, but the thenar eminence is not affected. The actions of palmar and dorsal interossei are impaired and Froment’s sign is positive. Opposition of the thumb and finger extension is intact. There is an area of sensory loss over the palmar aspect of the medial side of the hand and medial one and half fingers. There is no hypopigmented patches or ulnar nerve thickening and there are no visible scars on the forearm. So my tentative diagnosis is right sided Ulnar nerve palsy, probably a lower lesion.</div>";
	/**
	 * Returned by GetPresentationInfo(9, 4). A single <div> reporting the triggering and the
	 * tender nodule from EXAM_9_4. It names the condition given as the first element of
	 * ANSWERS_9_4.
	 */
	private String PRESEN_9_4 = "<div>This patient is having difficulty in extending the ring finger of the right hand after flexion and there is a sudden extension when attempting to do so. There is a small tender nodule over the 4th metacarpal head of the right hand. So, my probable diagnosis is stenosing tenosynovitis in the right ring finger. </div>";

	/**
	 * Returned by GetPresentationInfo(10, 1). Reports a site in the midline and below the joint
	 * line. The fifth element of ANSWERS_10_1 lists the opposite features, above the line and
	 * towards the medial side, for the other popliteal cyst.
	 */
	private String PRESEN_10_1 = "<div>This patient has a hemispherical shaped lump measuring 4 cm in diameter, over the left popliteal fossa in the midline below the line of the knee joint. Surface is smooth, edge is well defined and it is not attached to the skin or the underlying muscle. It is soft in consistency, fluctuant and transilluminant. It can be emptied to the knee joint and it is not pulsatile. There is no lump over the right side and both of the knee joints show degenerative features like crepitus.</div><div>So my probable diagnosis is a Baker’s cyst in a background of osteoarthritis.</div>";
	/**
	 * Returned by GetPresentationInfo(10, 2). Two <div> blocks: the stump findings, then
	 * EXAM_10_2's remaining steps for the other limb and comorbidities. A refill time under 2
	 * seconds is the one measured value given.
	 */
	private String PRESEN_10_2 = "<div>The left lower limb of the patient is amputated at below knee level and the skin wound is completely healed. The skin over the amputation stump is freely movable and there is no fixed flexion deformity.</div><div>There are no scars suggestive of previous vascular bypass surgeries. Both femoral pulses are felt and good in volume, but distal pulses are weak in the contralateral limb. There are no partial amputations, gangrenous toes or ischemic ulcerations of the right lower limb. The peripheries are warm and capillary refilling time is less than 2 seconds. Beurger’s test is negative. There are no femoral or carotid bruits, no nicotine stains, pulsatile epigastric lumps and the apex beat in the normal position and it is normal in character.</div>";
	/**
	 * Returned by GetPresentationInfo(10, 3). Reports indistinct demarcation, the feature
	 * EXAM_10_3 uses to tell this from the sharply demarcated variant. A pulse of 110 bpm is given
	 * as the systemic sign.
	 */
	private String PRESEN_10_3 = "<div>This patient is having swelling and erythema of right leg with indistinct demarcation. The affected limb is warmer, tender and there is pitting ankle oedema. There is tender right inguinal lymphadenopathy. She is febrile to touch and having a pulse rate of 110bpm. So she is having right leg cellulitis and there is no blister formation.</div>";

	/**
	 * Returned by GetPresentationInfo(11, 1). Covers EXAM_11_1's five steps and names two possible
	 * procedures, leaving the choice to the perineal scar named in step five.
	 */
	private String PRESEN_11_1 = "<div>This patient is having an end colostomy at Right Iliac Fossa (RIF). The Mucosa appears pink and healthy. It is functioning and contains moderate amount of faeculent effluent with gas. There is no evidences of bleeding or necrosis. There is a midline laparotomy scar evidencing pervious Hartman’s procedure or Abdominoperineal Resection (APR). I would like to inspect for a perineal scar to differentiate it.</div>";

	/**
	 * Returned by GetPresentationInfo(12, 1). The first <div> identifies the cast by the features
	 * EXAM_12_1 lists for the first bold cast type: thumb base not included, wrist flexed and
	 * ulnar deviated. The second <div> reports the four compartment checks.
	 */
	private String PRESEN_12_1 = "<div>Patient is having a below elbow complete POP cast down to midpalm without incorporating the heads of metacarpals of the fingers or the ball of the thumb. The forearm is held in semi-prone position and the wrist is semi-flexed and ulnar deviated. So this is a <b>Colles’ POP.</b></div><div>He can move the fingers actively without any pain and there is no pain to passive extension of fingers. Tips of the fingers are pink in colour and capillary refilling time is less than two seconds.</div>";
	/**
	 * Returned by GetPresentationInfo(12, 2). The window over the tibia is the feature EXAM_12_2
	 * ties to an open fracture, and the diagnosis at the end of the second <div> rests on it.
	 */
	private String PRESEN_12_2 = "<div>Patient is having an above ankle complete POP cast from groin down to the heads of metatarsals of toes on left lower limb. Metatarsophalangeal joints are not incorporated. Knee is kept slightly flexed and ankle is held in 900 of flexion. There is a window over the anterior aspect of the left tibia. </div><div>He can move the toes actively without any pain and there is no pain to passive extension of toes. Tips of the toes are pink in colour and capillary refilling time is less than two seconds. So my probable diagnosis is he has had an open fracture tibia.</div>";
	/**
	 * Returned by GetPresentationInfo(13, 1). One <div> giving frame type, bone, bony loss, limb
	 * length, wound and pin sites, roughly in the order of EXAM_13_1's steps.
	 */
	private String PRESEN_13_1 = "<div>This patient is having a unilateral frame type external fixator on the left lower limb probably due to underlying fracture shaft of the tibia. There is an area of bony loss in the middle of the shaft of the left tibia but no apparent shortening of the left leg. There is a superficial ulcer with healthy granulation tissue over the fracture site which is ready for skin grafting. No sign of pin site infection and he can move the affected lower limb without any pain.</div>";

	/**
	 * Returned by GetPresentationInfo(14, 1). One short <div> reporting side, function, a drainage
	 * of 150 ml, emphysema and breath sounds, the four checks of EXAM_14_1.
	 */
	private String PRESEN_14_1 = "<div>This patient is having an IC tube inserted to left side of the chest and it is functioning. The drain contains 150ml of blood-stained fluid. There is subcutaneous emphysema. Breath sounds are reduced over left lower zone.</div>";

	/**
	 * Returned by GetQuestionInfo(1, 1). Five plain-text questions. Each carries its own number in
	 * the text, so the numbering shown comes from the strings, not the array index; reordering the
	 * array means rewriting the prefixes too. Element i is answered by element i of ANSWERS_1_1,
	 * which also has five entries.
	 */
	private String[] QUESTIONS_1_1 = {
			"1. How do you elicit the skin attachment of a lump?",
			"2. Why \"pinching\" the skin over the lump is not the ideal way?",
			"3. How do you elicit fluctuations?",
			"4. If it is fluctuant, what does that mean?",
			"5. If it is transilluminant, what does that mean?" };

	/**
	 * Returned by GetQuestionInfo(1, 2). Four questions, matched one to one by the four elements
	 * of ANSWERS_1_2. The curly apostrophe is a literal character, so it depends on the source
	 * being compiled in the encoding it was saved in.
	 */
	private String[] QUESTIONS_1_2 = { "1. What is a lipoma?",
			"2. What is Dercum’s disease?",
			"3. Can they undergo malignant transformation?",
			"4. What is the treatment for lipoma?" };

	/**
	 * Returned by GetQuestionInfo(1, 3). Five questions paired by index with ANSWERS_1_3. The \"
	 * escapes put straight double quotes around the quoted name in the second question.
	 */
	private String[] QUESTIONS_1_3 = {
			"1. What are the histological types of sebaceous cysts?",
			"2. What is \"Cock’s peculiar tumour\"?",
			"3. Can they undergo malignant transformation?",
			"4. What are the complications that can occur?",
			"5. What is the treatment for a sebaceous cyst?" };

	/**
	 * Returned by GetQuestionInfo(1, 4). Six questions paired by index with ANSWERS_1_4. The fifth
	 * draws on the skin and tissue-plane items of EXAM_1_4.
	 */
	private String[] QUESTIONS_1_4 = { "1.What is a dermoid cyst?",
			"2. What are the two types of dermoid cysts?",
			"3. Where do inclusion dermoids occur?",
			"4. Where do implanted dermoids occur?",
			"5. How would you differentiate it from a sebaceous cyst?",
			"6. How would you treat?" };

	/**
	 * Returned by GetQuestionInfo(1, 5). Seven questions paired by index with ANSWERS_1_5. The
	 * third and fourth share one source line but are separate elements, because only commas divide
	 * elements.
	 */
	private String[] QUESTIONS_1_5 = { "1. What is a ganglion?",
			"2. What are the differential diagnosis?",
			"3. Where do ganglions occur?", "4. How would you treat?",
			"5. How would you create a bloodless field?",
			"6. What are the complications of the surgery?",
			"7. What is the risk of recurrence?" };
	/**
	 * Returned by GetQuestionInfo(1, 6). Nine questions paired by index with ANSWERS_1_6. The
	 * seventh answer's stage III and IV examples match the stages EXAM_1_6 attaches to nodes and
	 * an enlarged liver.
	 */
	private String[] QUESTIONS_1_6 = {
			"1. What is the most common type of malignant melanoma?",
			"2. What are the other rarer types?",
			"3. Are they always pigmented?",
			"4. What are the predisposing factors?",
			"5. What are the differential diagnosis?",
			"6. What are the features favouring a malignancy?",
			"7. How do you stage malignant melanoma?",
			"8. What are the treatment options?",
			"9. What are the poor prognostic factors?" };

	/**
	 * Returned by GetQuestionInfo(2, 1). Nine questions. ANSWERS_2_1 has nine elements in matching
	 * order. The third answer lists five edge types, the same five EXAM_2_1 asks the examiner to
	 * tell apart.
	 */
	private String[] QUESTIONS_2_1 = {
			"1. What is an ulcer?",
			"2. Explain the terms margin, floor, edge and base of an ulcer.",
			"3. What are the types of edges and examples for each one?",
			"4. What are the common causes for leg ulceration?",
			"5. What are the causes for neuropathic ulcers?",
			"6. How do you differentiate a neuropathic ulcer from an ischemic ulcer?",
			"7. What are the risk factors in diabetics for foot ulceration?",
			"8. What are the predisposing factors for squamous cell carcinoma?",
			"9. What is the treatment for squamous cell carcinoma?" };

	/**
	 * Returned by GetQuestionInfo(3, 1). Thirteen questions; ANSWERS_3_1 has thirteen elements in
	 * matching order. From the tenth entry the number prefix is two digits wide, so the prefixes
	 * are not all the same width.
	 */
	private String[] QUESTIONS_3_1 = {
			"1. What are the causes for diffuse thyroid enlargement?",
			"2. What are the differential diagnosis for a solitary nodule of thyroid (SNT)?",
			"3. What would be the next management option, if the histology of a SNT comes as follicular neoplasm?",
			"4. Where would you auscultate for a bruit?",
			"5. What is the significance of a thyroid bruit?",
			"6. What are the compressive features?",
			"7. What are the features of retrosternal extension?",
			"8. What are the malignant features?",
			"9. What are thyroid eye signs?",
			"10. How do you identify a thyroglossal cyst?",
			"11. Why do we have to excise thyroglossal cysts?",
			"12. What is the surgical procedure for a thyroglossal cyst?",
			"13. What are the indications for thyroidectomy for a Multinodular Goiter (MNG)?" };

	/**
	 * Returned by GetQuestionInfo(3, 2). Six questions paired by index with ANSWERS_3_2. The fifth
	 * asks how to detect the low-calcium state whose sign is the last step of EXAM_3_2.
	 */
	private String[] QUESTIONS_3_2 = {
			"1. What are the specific complications of thyroidectomy?",
			"2. What are the causes for stridor?",
			"3. How does a reactionary haemorrhage cause stridor?",
			"4. What are the effects of different types of recurrent laryngeal nerves injuries?",
			"5. How do you clinically detect hypocalcaemia?",
			"6. What is the treatment?" };

	/**
	 * Returned by GetQuestionInfo(4, 1). Nine questions paired by index with ANSWERS_4_1. The
	 * answer to the fifth holds the staging table that PRESEN_4_1 applies.
	 */
	private String[] QUESTIONS_4_1 = {
			"1. What are the differential diagnosis for a breast lump?",
			"2. How would you investigate this patient?",
			"3. If FNAC confirms it is a malignancy, do you still want to do imaging?",
			"4. What are the mammographic features of a breast CA?",
			"5. How do you stage breast CA?",
			"6. What are the contraindications for breast conservative therapy?",
			"7. How do you manage the breast CA?",
			"8. How do you manage the axilla?",
			"9. How do you manage a histologically confirmed fibroadenoma?" };

	/**
	 * Returned by GetQuestionInfo(4, 2). Seven questions paired by index with ANSWERS_4_2. The
	 * sixth and seventh concern the drain that EXAM_4_2 inspects.
	 */
	private String[] QUESTIONS_4_2 = {
			"1. What are the different types of mastectomies?",
			"2. How do you prepare a patient for mastectomy?",
			"3. How do you put the first incision?",
			"4. What are the lymph nodes removed in level II axillary clearance?",
			"5. What are the complications of axillary clearance?",
			"6. How many drains are inserted?",
			"7. When the drains are removed?" };

	/**
	 * Returned by GetQuestionInfo(4, 3). Six questions paired by index with ANSWERS_4_3. The first
	 * contrasts the two scar types that EXAM_4_3 says to look for.
	 */
	private String[] QUESTIONS_4_3 = {
			"1. What is the difference between a hypertrophic scar and keloid?",
			"2. How do you manage lymphoedema?",
			"3. What are the dugs commonly used for adjuvant chemotherapy?",
			"4. What are the side effects of chemotherapy?",
			"5. What are the side effects of radiotherapy?",
			"6. What are the methods available for breast reconstruction?" };

	/**
	 * Returned by GetQuestionInfo(4, 4). Seven questions paired by index with ANSWERS_4_4. The
	 * second to fifth break down the causes that EXAM_4_4 searches for.
	 */
	private String[] QUESTIONS_4_4 = {
			"1. What are the age groups for physiological gynaecomastia?",
			"2. What are the pathological causes for gynaecomastia?",
			"3. What are the endocrinopathies causing gynaecomastia?",
			"4. What are the drugs causing gynaecomastia?",
			"5. What are the testicular causes for gynaecomastia?",
			"6. What is the prevalence of male breast cancer?",
			"7. What are the investigations you would do?" };

	/**
	 * Returned by GetQuestionInfo(5, 1). Fourteen questions paired by index with ANSWERS_5_1. The
	 * first three cover the deep-ring step of EXAM_5_1 and why it is skipped after a previous
	 * repair.
	 */
	private String[] QUESTIONS_5_1 = {
			"1. How do you locate the deep inguinal ring?",
			"2. If you see a scar of a previous repair, do you still want to locate the deep inguinal ring?",
			"3. If you cannot control the hernia by applying firm pressure over the deep inguinal ring, can it still be an indirect hernia? Why?",
			"4. From where does an indirect inguinal hernia appear?",
			"5. From where does a direct inguinal hernia appear?",
			"6. What is the importance of differentiating direct and indirect inguinal hernia?",
			"7. What is the landmark to differentiate direct from indirect inguinal hernia during the surgery? ",
			"8. At what age inguinal hernia are operated on children?",
			"9. What are the treatment options?",
			"10. What is the difference in surgical steps of managing inguinal herniae?",
			"11. What are the aetiological factors?",
			"12. What are the complications of inguinal herniae?",
			"13. What are the complications of the surgery?",
			"14. What is the risk of recurrence after a Mesh repair?" };

	/**
	 * Returned by GetQuestionInfo(5, 2). Six questions paired by index with ANSWERS_5_2. The
	 * second mirrors the neck-position rule in EXAM_5_2.
	 */
	private String[] QUESTIONS_5_2 = {
			"1. What are the differential diagnosis?",
			"2. How to differentiate it from inguinal hernia?",
			"3. Can there be congenital femoral hernia?",
			"4. What are the principle steps of surgical management?",
			"5. What are techniques of surgical repair for femoral herniae?",
			"6. What are the contents of femoral canal from lateral to medial?" };

	/**
	 * Returned by GetQuestionInfo(5, 3). Ten questions paired by index with ANSWERS_5_3. The last
	 * asks about the repair listed third in the ninth answer.
	 */
	private String[] QUESTIONS_5_3 = {
			"1. What is an \"Umbilical hernia\"?",
			"2. What is a \"paraumbilical hernia\"?",
			"3. What is \"divarication or diastasis of recti\"?",
			"4. When an umbilical hernia is operated in a child?",
			"5. What are the complications of paraumbilical hernia?",
			"6. Why intestinal obstruction is uncommon in paraumbilical hernia?",
			"7. Why they are usually irreducible?",
			"8. What will happen to the patient if the hernia is strangulated?",
			"9. What are the treatment options for paraumbilical hernia?",
			"10. What is \"Mayo’s repair\"?" };

	/**
	 * Returned by GetQuestionInfo(6, 1). Seven questions paired by index with ANSWERS_6_1. The
	 * fourth is answered by three 80% figures, each applied to the result of the one before.
	 */
	private String[] QUESTIONS_6_1 = {
			"1. What are the differential diagnoses for unilateral parotid lump?",
			"2. What are the types of benign parotid tumours?",
			"3. What are the types of malignant parotid tumours?",
			"4. What do you know about epidemiology of parotid tumours?",
			"5. What are the clinical features of a malignant lump?",
			"6. What is the operation for pleomorphic adenoma?",
			"7. What are the specific complications of parotidectomy?" };

	/**
	 * Returned by GetQuestionInfo(6, 2). Eleven questions paired by index with ANSWERS_6_2. The
	 * last two are answered with a bare percentage each, 80% and 50%.
	 */
	private String[] QUESTIONS_6_2 = {
			"1. What are your main differential diagnosis for a lump in the submandibular area?",
			"2. What are the common reasons for a palpable enlarged submandibular gland?",
			"3. How would you differentiate a submandibular lymph node from a submandibular gland tumour?",
			"4. What is sialectasis?",
			"5. What is the presentation of submandibular calculi?",
			"6. Why submandibular gland is commonly affected by calculi in contrast to Parotid?",
			"7. What are the radiological investigations done to visualize submandibular calculi?",
			"8. What is the treatment?",
			"9. What are the nerves that can be damaged during submandibular sialadenectomy?",
			"10. How many salivary calculi are radio-opaque? ",
			"11. What percentage of submandibular neoplasms are malignant?" };

	/**
	 * Returned by GetQuestionInfo(7, 1). Eight questions paired by index with ANSWERS_7_1. The
	 * second asks whether every such lump transilluminates, which EXAM_7_1 tests as one of its
	 * steps.
	 */
	private String[] QUESTIONS_7_1 = {
			"1. What are the types of hydroceles?",
			"2. Are all hydroceles transilluminant?",
			"3. Why do we operate on hydroceles?",
			"4. What are the surgical procedures?",
			"5. What is the management of an epididymal cyst?",
			"6. What are the main types of testicular malignancies?",
			"7. What is the management of them?",
			"8. What are the causes for painful scrotal swellings?" };

	/**
	 * Returned by GetQuestionInfo(8, 1). Seven questions paired by index with ANSWERS_8_1. The
	 * second is answered by eight lines, C0 to C6 with C4 split into C4a and C4b.
	 */
	private String[] QUESTIONS_8_1 = {
			"1. What are varicose veins?",
			"2. How do you clinically classify it? (American Venous Forum classification)",
			"3. How would you investigate?",
			"4. What are the treatment options?",
			"5. What are the complications?",
			"6. What are the measures that are taken to reduce the risk of postoperative DVT?",
			"7. What is the risk of recurrence?" };

	/**
	 * Returned by GetQuestionInfo(9, 1). Eleven questions paired by index with ANSWERS_9_1. The
	 * fifth explains the preserved thenar sensation that EXAM_9_1 lists under its sensory step.
	 */
	private String[] QUESTIONS_9_1 = {
			"1. What is Carpal Tunnel Syndrome?",
			"2. What are the boundaries of carpal tunnel?",
			"3. What are the structures that pass through the carpal tunnel?",
			"4. What are the structures that pass over the carpal tunnel?",
			"5. Why not the sensation over the radial aspect of the palm is affected?",
			"6. What are the muscles in hand which are innervated by the Median nerve?",
			"7. Name one investigation to confirm your clinical diagnosis?",
			"8. What are the known causes for carpal tunnel syndrome?",
			"9. What are the differential diagnosis?",
			"10. What is the surgery?",
			"11. What are other non-surgical treatment options?" };

	/**
	 * Returned by GetQuestionInfo(9, 2). Six questions paired by index with ANSWERS_9_2. The
	 * second is answered with the single word None.
	 */
	private String[] QUESTIONS_9_2 = {
			"1. What are the muscles innervated by the Radial nerve?",
			"2. What are the muscles in hand supplied by Radial nerve?",
			"3. Why the extension of proximal interphalangeal joints (PIPJ) are preserved?",
			"4. What is the area of sensory loss in Radial nerve palsy?",
			"5. What are the causes for Radial nerve palsy?",
			"6. What is the treatment?" };

/*
 * Holds the question and answer string arrays used for the surgical case study content.
 */

    // These are the questions for case id 9 & page 3
    private String[] QUESTIONS_9_3 = {
            "1. What is \"Clawing\"?",
            "2. Why does it occur?",
            "3. What is \"Ulnar claw hand\"?",
            "4. What is \"Ulnar paradox\"?",
            "5. Why does it occur?",
            "6. How do you differentiate?",
            "7. What are the muscles that are innervated by the Ulnar nerve?",
            "8. What is the basis of Froment’s sign?",
            "9. What are the causes for Ulnar nerve palsy?",
            "10. What are the surgical options for Ulnar nerve palsy you know of?",

    };

    /**
     * Returned by GetQuestionInfo(9, 4). The comma after the last literal is legal in a Java array
     * initializer and adds no element. The length stays 5, matching the five elements of
     * ANSWERS_9_4.
     */
    private String[] QUESTIONS_9_4 = {
            "1. What is the scientific name for \"trigger finger\"?",
            "2. What is the pathophysiology?",
            "3. What are the causes?",
            "4. What are the non-surgical treatment options?",
            "5. What is the surgical treatment?",
    };

    /**
     * Returned by GetQuestionInfo(10, 1). Eight questions, again with a trailing comma that adds
     * nothing, paired by index with the eight elements of ANSWERS_10_1.
     */
    private String[] QUESTIONS_10_1 = {
            "1. What are the boundaries of popliteal fossa?",
            "2. What are the differential diagnosis for a lump in popliteal fossa?",
            "3. What is the critical condition that you should rule out first?",
            "4. What is a Baker’s cyst?",
            "5. How do you differentiate a Popliteal cyst from a Baker’s cyst?",
            "6. How do you confirm your diagnosis of Baker’s cyst?",
            "7. What is the treatment for a Baker’s cyst?",
            "8. What are the radiological features of Osteoarthritis?",
    };

    /**
     * Returned by GetQuestionInfo(10, 2). Sixteen questions, the largest count of any question
     * array here. ANSWERS_10_2 also has sixteen elements in matching order, so GetAnswerInfo(10,
     * 2) and this lookup both return length 16.
     */
    private String[] QUESTIONS_10_2 = {
            "1. What are the Indications for amputation?",
            "2. What are the levels of amputation of lower limb?",
            "3. What are the specific complications of amputation?",
            "4. What is \"Gangrene\"?",
            "5. What is \"Dry gangrene\"?",
            "6. What is \"Wet gangrene\"?",
            "7. What is \"Fournier’s gangrene\"?",
            "8. What are the causes for gangrene?",
            "9. What is critical limb ischemia?",
            "10. What is Fontaine classification?",
            "11. What is \"Buerger’s angle\"?",
            "12. How do you measure Ankle Brachial Pulse Index (ABPI)?",
            "13. What are the main two autological entities of PVD?",
            "14. What are the treatment options available for Peripheral Vascular Disease (PVD)?",
            "15. What are the indications for angiography?",
            "16. When do you do angiography?",
    };

    /**
     * Returned by GetQuestionInfo(10, 3). Nine questions paired by index with ANSWERS_10_3. The
     * fifth concerns the sharply demarcated variant that EXAM_10_3 separates by its line of
     * demarcation.
     */
    private String[] QUESTIONS_10_3 = {
            "1. What is cellulitis?",
            "2. What are the causative organisms?",
            "3. What are the cardinal signs of acute inflammation?",
            "4. What are the differential diagnosis?",
            "5. How do you diagnose \"Erysipelas\"?",
            "6. What is the treatment for cellulitis?",
            "7. What are the complications of cellulitis?",
            "8. What are the predisposing factors?",
            "9. What is \"Necrotizing Fasciitis\"?",
    };

    /**
     * Returned by GetQuestionInfo(11, 1). Six questions paired by index with ANSWERS_11_1. The
     * fourth answer gives the site, shape and effluent differences that EXAM_11_1's first three
     * steps look at.
     */
    private String[] QUESTIONS_11_1 = {
            "1. What are the types of stomas?",
            "2. What are the morphological types of colostomies?",
            "3. What are the indications for colostomy/ ileostomy?",
            "4. How do you differentiate a colostomy from an ileostomy?",
            "5. What are the factors to consider when selecting the stoma site?",
            "6. What are the complications of colostomy?",
    };

    /**
     * Returned by GetQuestionInfo(12, 1). Fifteen questions paired by index with ANSWERS_12_1. The
     * first eight concern wrist fractures, and the last two the compartment problem that EXAM_12_1
     * ends by excluding.
     */
    private String[] QUESTIONS_12_1 = {
            "1. What is Colles’ fracture?",
            "2. What is Smith’s fracture?",
            "3. How do you reduce Colles’ fracture before applying the POP cast?",
            "4. Does it comply with the law of fracture immobilization?",
            "5. What are the complications of Colles’ fracture? ",
            "6. How do you clinically detect a fracture scaphoid?",
            "7. What are the important concepts in scaphoid fracture imaging?",
            "8. What is the specific complication of scaphoid fracture?",
            "9. What is Monteggia fracture?",
            "10. What is Galeazzi fracture?",
            "11. For what POP stands for?",
            "12. What are the complications of POP??",
            "13. What are the advantages of newer cast materials?",
            "14. What is \"Compartment syndrome\"?",
            "15. What is the treatment for compartment syndrome?",
    };

    /**
     * Returned by GetQuestionInfo(12, 2). Ten questions paired by index with ANSWERS_12_2, which
     * is declared further down with an explicit new String[] initializer.
     */
    private String[] QUESTIONS_12_2 = {
            "1. What are the three steps in fracture management?",
            "2. How do you classify open fractures?",
            "3. How do you manage an open tibial fracture?",
            "4. How do you apply the POP for open tibial fracture?",
            "5. What are the advantages of external fixator over above knee POP in the management of an open tibial fracture?",
            "6. What are the types of patella fractures?",
            "7. How do you manage each of them?",
            "8. What is the use of non-rotating boot? ",
            "9. What are the other methods of managing fracture neck of femur?",
            "10. What is the classification used to describe the types of ankle fractures?",
    };

    /**
     * Returned by GetQuestionInfo(13, 1). Eight questions paired by index with ANSWERS_13_1. The
     * second and third name the two frame types listed in the first answer.
     */
    private String[] QUESTIONS_13_1 = {
            "1. What are the main two types of external fixators (EF)?",
            "2. What is unilateral frame?",
            "3. What is Llizarov frame?",
            "4. What are the types of internal fixators (IF) you know of?",
            "5. What are the indications for external fixators?",
            "6. What are the advantages of EF over POP?",
            "7. What are the advantages of EF over IF?",
            "8. What are the complications of EF?",
    };

    /**
     * Returned by GetQuestionInfo(14, 1). Eight questions paired by index with ANSWERS_14_1. The
     * sixth covers a fluid column that does not swing, the check in step two of EXAM_14_1.
     */
    private String[] QUESTIONS_14_1 = {
            "1. What are the Indications to insert an IC tube?",
            "2. What are the contraindications to insert an IC tube?",
            "3. What is the site of insertion?",
            "4. Briefly describe the procedure of insertion.",
            "5. Briefly describe the after care in the ward.",
            "6. What could be the reasons if the fluid level does not swing with respiration? ",
            "7. When a thoracotomy is indicated?",
            "8. When to remove the IC tube?",
    };


    // These are the answers for case id 1 & page 1
    private String[] ANSWERS_1_1 = {
            "Using the thumb of the examining hand, the skin over the lump is stretched in two directions perpendicular to each other. If the skin is freely movable over the lump, the lump is not attached to the skin.",
            "This method is not accurate as the lump may be attached to the skin in a point other than the site of pinching.",
            "First the lump should be fixed between the two feeling fingers (the index finger and the thumb) of one hand and press on the lump using the index finger of the other hand. If you can see the feeling fingers moving apart with each press, it is fluctuant.  The same technique of examination should be carried out twice in two directions perpendicular to each other, \"Cross Fluctuations\".",
            "That means the lump is cystic; in other words, it contains fluid. But lipomas (fat cells) can show pseudo fluctuations.",
            "That means the fluid inside is clear and does not absorb light. Some lumps are brilliantly transilluminant.",
    };

    /**
     * Returned by GetAnswerInfo(1, 2). Four answers, one per question in QUESTIONS_1_2. The fourth
     * is two literals joined with +, so it stays a single element; \n marks its line break because
     * answer strings carry no HTML.
     */
    private String[] ANSWERS_1_2 = {
            "It is a benign tumour that consists of mature fat cells.",
            "It is characterized by multiple painful lipomas.",
            "No. But liposarcoma can occur de novo.",
            "Usually by reassurance.\n" +
                    "But surgery is offered if the patient complains of pain or if it is cosmetically unacceptable. It is removed by either simple surgical excision under LA or suction lipolysis after obtaining the consent.",
    };

    /**
     * Returned by GetAnswerInfo(1, 3). Five answers. The first element is two literals joined by
     * +, so it is one answer with two lines. A comma in place of that + would make a sixth element
     * and shift every later answer one question off.
     */
    private String[] ANSWERS_1_3 = {
            "1. Epidermal cysts.\n" +
                    "2. Trichilemmal cysts.\n",
            "When a sebaceous cyst is left untreated, it grows bigger and gets infected and ulcerated. This is known as Cock’s peculiar tumour and it clinically and histologically resembles a squamous cell carcinoma.",
            "Yes, but very rare.",
            "1. Infection.\n" +
                    "2. Ulceration.\n" +
                    "3. Sebaceous horn formation.\n" +
                    "4. Calcification.\n" +
                    "5. Malignant transformation.\n",
            "If not infected, simple excision under LA is done.\n" +
                    "If infected, incision and drainage is done ideally under GA (But some surgeons prefer local anaesthesia for small ones).\n" +
                    "An elliptical incision is used encircling the punctum.\n"
    };

    /**
     * Returned by GetAnswerInfo(1, 4). Six answers in question order. List answers end every line,
     * including the last, with \n; one-sentence answers have none.
     */
    private String[] ANSWERS_1_4 = {
            "It is a skin lined cyst deep to the skin in the subcutaneous tissue.",
            "1. Congenital dermoid (Inclusion dermoid) - due to failure of fusion of skin dermatomes.\n" +
                    "2. Acquired dermoid (Implanted dermoid) - due to forced implantation of skin in the   subcutaneous tissue following injuries.\n",
            "Along the lines of fusion of skin dermatomes. They can occur anywhere along the midline, commonly over the forehead, neck and trunk. Other specific sites are lateral eyebrow (External angular dermoid) and behind the ear (Posterior auricular dermoid).",
            "In areas prone to get injured such as palms and fingers.",
            "No punctum.\n" +
                    "Not attached to the skin (inclusion dermoids).\n",
            "Complete surgical excision under LA after excluding intracranial extension in suspected cases \n" +
                    "(by skull X-rays and CT brain).\n",
    };

    /**
     * Returned by GetAnswerInfo(1, 5). Seven answers. The last gives a recurrence range of 5% to
     * 20% as text; nothing here parses or checks the figures.
     */
    private String[] ANSWERS_1_5 = {
            "It is a cystic swelling related to the synovial lining of the tendon sheath and it is believed to occur due to myxomatous degeneration of the synovial sheath.",
            "1. Bursae.\n" +
                    "2. Protrusion of synovial cavity of arthritic joints.\n" +
                    "3. Other skin lumps - Lipomas, Dermoids.\n",
            "Commonly over the dorsum of the hand and foot as well as in the palmar aspect related to the flexor tendons. ",
            "Complete surgical excision under GA in a bloodless field. ",
            "With a pneumatic tourniquet.",
            "1. Recurrence.\n" +
                    "2. Damage to the adjacent nerves and vessels.\n" +
                    "3. Wound related complications.\n",
            "Around 5% to 20% (Fairly high).",
    };

    /**
     * Returned by GetAnswerInfo(1, 6). Nine answers. The seventh nests two example lines under a
     * numbered item using leading spaces inside the string, so its layout holds only if the
     * whitespace is kept when shown.
     */
    private String[] ANSWERS_1_6 = {
            "Superficial spreading melanoma",
            "1. Nodular melanoma\n" +
                    "2. Lentigo maligna melanoma\n" +
                    "3. Arcal lentiginous melanoma\n" +
                    "4. Intracranial melanoma\n",
            "No. There are amelanocytic melanoma with no pigmentation.",
            "Congenital\n" +
                    "1. Large congenital navei\n" +
                    "2. Family history in first degree relatives\n" +
                    "Acquired\n" +
                    "1. UV light (Sunlight)\n" +
                    "2. Lentigo maligna\n" +
                    "3. Previous melanoma\n",
            "1. Freckles - Normal melanocytes count, producing high amount of melanin \n" +
                    "2. Lentigo - Increased melanocytes count, producing normal amount of melanin\n" +
                    "3. Moles (Pigmented naveus) - Increased melanocytes count, producing high amount of melanin. \n",
            "1. Recent rapid enlargement of the lesion\n" +
                    "2. Recent change in colour or shape of the lesion\n" +
                    "3. Marked variation in colour within the lesion\n" +
                    "4. Bleeding \n" +
                    "5. Ulceration\n",
            "1. Based on depth of invasion - Clark’s levels of invasion\n" +
                    "2. Four stage Beahrs & Myers classification - Clinically useful\n" +
                    "  eg: Stage III - Lymph node metastasis\n" +
                    "      Stage IV - Distant metastasis\n",
            "Wide local excision of the lesion down to deep fascia.\n" +
                    "FNAC of suspicious nodes and inguinal block dissection is done if node positive disease.\n",
            "1. Male gender\n" +
                    "2. Increase in age\n" +
                    "3. Ulceration\n" +
                    "4. Amelanocytic melanoma\n"
    };

    // These are the answers for case id 2 & page 1
    private String[] ANSWERS_2_1 = {
            "It is a break in the continuity of an epithelial surface.",
            "1. Margin - The line of demarcation between normal and affected tissue.\n" +
                    "2. Floor - Exposed bottom of the ulcer.\n" +
                    "3. Edge - It connects the margin to the floor.\n" +
                    "4. Base - The area in which the ulcer rests.\n",
            "1. Sloping - Venous ulcer.\n" +
                    "2. Punched-out - Ischemic ulcer.\n" +
                    "3. Undermined - Tuberculous ulcer.\n" +
                    "4. Rolled-out - Basal cell CA.\n" +
                    "5. Everted  - Squamous cell CA.\n",
            "1. Peripheral vascular disease.\n" +
                    "2. Varicose veins.\n" +
                    "3. Peripheral neuropathy.\n" +
                    "4. Squamous cell carcinoma.\n" +
                    "5. Sickle cell disease.\n" +
                    "6. Syphilis.\n" +
                    "7. Tuberculosis.\n",
            "1. Uncontrolled diabetes.\n" +
                    "2. Chronic alcoholism.\n" +
                    "3. Vitamin B12 deficiency.\n" +
                    "4. Leprosy.\n" +
                    "5. Vasculitis.\n",
            "1. Painless ulcers.\n" +
                    "2. Associated glove & stocking type of sensory loss.\n" +
                    "3. Normal surrounding skin.\n",
            "1. Peripheral neuropathy.\n" +
                    "2. Peripheral vascular disease.\n" +
                    "3. Immunodeficiency.\n",
            "1. Sunlight.\n" +
                    "2. Ionizing radiation.\n" +
                    "3. Immunosuppression.\n" +
                    "4. Solar keratosis.\n" +
                    "5. Chronic ulceration (Marjolin’s Ulcer).\n",
            "1. Excision with a 1cm margin. \n" +
                    "2. Radiotherapy for unresectable lesions.\n",
    };


    // These are the answers for case id 3 & page 1
    private String[] ANSWERS_3_1 = {
            "1. Simple colloid goiter.\n" +
                    "2. Thyroiditis.\n" +
                    "3. Grave’s disease.\n",
            "1. Prominent nodule of a MNG.\n" +
                    "2. Haemorrhage into a colloid cyst.\n" +
                    "3. Thyroid adenoma.\n" +
                    "4. Thyroid carcinoma.\n" +
                    "5. Foci of thyroiditis.\n",
            "Thyroid lobectomy and look for the histology to decide on further management. If the histology is malignant, the other lobe is also removed later.",
            "Over the right upper lobe laterally while patient is holding the breath.",
            "It indicates the increased vascularity of the gland (hyperdynamic circulation) - seen in Grave’s disease.",
            "1. Nocturnal dyspnoea and cough.\n" +
                    "2. Recent onset dysphagia.\n" +
                    "3. Deviated trachea.\n" +
                    "4. Displaced carotid pulse.\n",
            "1. Distended neck veins.\n" +
                    "2. Positive Pemberton’s sign.\n" +
                    "3. Lower border of the goiter cannot be felt.\n" +
                    "4. Retrosternal dullness.\n",
            "1. Recent rapid enlargement.\n" +
                    "2. Recent voice change (Hoarseness).\n" +
                    "3. Hard in consistency.\n" +
                    "4. Cervical lymphadenopathy.\n" +
                    "5. Irregular margins.\n" +
                    "6. Multiple attachments.\n",
            "1. Lid lag.\n" +
                    "2. Lid retraction.\n" +
                    "3. Exophthalmos.\n" +
                    "4. Proptosis.\n" +
                    "5. Ophthalmoplegia.\n",
            "It moves upward with deglutition as well as with the protrusion of the tongue when the jaw is fixed. Being in midline differentiates it from goiters.",
            "1. Cosmetically unacceptable.\n" +
                    "2. Prone to get infected.\n" +
                    "3. May undergo malignant transformation.\n",
            "Sistrunk procedure (Complete excision of the cyst and its tract together with the middle part of the body of the hyoid bone).",
            "1. Cosmetically unacceptable (Patient’s wish).\n" +
                    "2. Compressive symptoms.\n" +
                    "3. Secondary thyrotoxicosis.\n" +
                    "4. Suspected or proven malignancy.\n",
    };

    /**
     * Returned by GetAnswerInfo(3, 2). Six answers. The last is a single dosing line with no
     * trailing \n, while the numbered lists before it end with one.
     */
    private String[] ANSWERS_3_2 = {
            "1. Haemorrhage - primary & reactionary.\n" +
                    "2. Nerve injuries - recurrent laryngeal & external branch of the superior laryngeal nerves.\n" +
                    "3. Hypocalcaemia.\n" +
                    "4. Thyrotoxic crisis.\n" +
                    "5. Hypothyroidism.\n",
            "1. Bilateral partial recurrent laryngeal nerve injury.\n" +
                    "2. Tracheomalacia.\n" +
                    "3. Reactionary haemorrhage.\n" +
                    "4. Hypocalcaemia.\n",
            "Haematoma compresses veins leading to laryngeal oedema secondarily.",
            "1. Unilateral partial - Asymptomatic.\n" +
                    "2. Unilateral complete - Hoarseness of voice.\n" +
                    "3. Bilateral partial - Severe stridor.\n" +
                    "4. Bilateral complete - Aphonia.\n",
            "1. Circumoral paraesthesia.\n" +
                    "2. Trousseau’s sign.\n" +
                    "3. Chvostek’s sign.\n" +
                    "4. Late - Carpo-pedal spasms, tetany, laryngeal oedema.\n",
            "IV 10% Calcium Gluconate 10ml over 10 mins.",
    };

    // These are the answers for case id 4 & page 1
    private String[] ANSWERS_4_1 = {
            "1. Breast Carcinoma.\n" +
                    "2. Fibroadenoma.\n" +
                    "3. Fibroadenosis.\n" +
                    "4. Fat necrosis.\n" +
                    "5. Breast abscess.\n" +
                    "6. Breast cyst.\n",
            "Triple assessment should be done. To complete it,\n" +
                    "1. FNAC/ True cut biopsy.\n" +
                    "2. USS/ Mammography of both breasts.\n",
            "Yes. It must be done to exclude multifocality and to detect impalpable lesions in the contralateral breast.",
            "1. Structural distortion.\n" +
                    "2. Spiculated lesions.\n" +
                    "3. Microcalcifications.\n",
            "TNM staging.\n" +
                    "1. T staging \n" +
                    "         1. <2cm.\n" +
                    "         2. 2-5cm.\n" +
                    "         3. >5cm.\n" +
                    "         4. Any size lump,\n" +
                    "         \ta. Attached to chest wall.\n" +
                    "         \tb. Attached to skin.\n" +
                    "         \tc. Attached to both.\n" +
                    "         \td. Inflammatory breast CA.\n" +
                    "2. N staging\n" +
                    "         0. No Lymph nodes.\n" +
                    "         1. Mobile ipsilateral axillary nodes.\n" +
                    "         2. Fixed ipsilateral axillary nodes.\n" +
                    "         3. Ipsilateral supraclavicular/ internal mammary nodes.\n" +
                    "3. M staging.\n" +
                    "         MX – Unknown Mets.\n" +
                    "         M0 – No Mets.\n" +
                    "         M1 – Metastatic Breast CA.\n",
            "1. Multifocality.\n" +
                    "2. Pregnancy.\n" +
                    "3. Extensive diffuse microcalcifications.\n" +
                    "4. >5 cm or large relative to the breast size.\n" +
                    "5. Poorly differentiated CA.\n" +
                    "6. Any contraindications to radiotherapy.\n",
            "1. Surgery (Conservative / simple mastectomy).\n" +
                    "2. Radiotherapy.\n" +
                    "3. Chemotherapy (Doxorubicin).\n" +
                    "4. Hormonal (Tamoxifen in young, Aromatase inhibitors in elderly).\n" +
                    "5. Biologics (Tratuzumab for HeR2+ breast CA).\n",
            "1. Sentinel node biopsy.\n" +
                    "2. Axillary node sampling.\n" +
                    "3. Axillary clearance (Level of axillary clearance depends on the extent of the tumour spread. E.g: Level II or Level III axillary clearance - usually level II).\n",
            "Reassure if <4cm and <25 years of age, but 3 monthly assessments are needed (which is difficult in most clinical setups).",
    };

    /**
     * Returned by GetAnswerInfo(4, 2). Seven answers. The last gives a removal threshold of less
     * than 20 ml per day and a typical 7 to 8 days as prose, not as values the code uses.
     */
    private String[] ANSWERS_4_2 = {
            "1. Simple Mastectomy (Commonest - Except this one, others are hardly practiced now).\n" +
                    "2. Radical Mastectomy.\n" +
                    "3. Modified Radical Mastectomy.\n" +
                    "4. Extended Radical Mastectomy.\n",
            "1. Informed consent (Tell about drains, possible complications, risk of recurrence and breast reconstructive options).\n" +
                    "2. Anaesthetic evaluation & optimization prior to the surgery.\n" +
                    "3. Mark the side with permanent ink.\n" +
                    "4. Psychological support.\n",
            "An elliptical incision is made around the nipple and areola, not extending beyond the midline or midaxillary line.",
            "Lymph nodes which are lateral and posterior to Pectoralis Minor.",
            "1. Lymphoedma of ipsilateral upper limb.\n" +
                    "2. Winged scapula.\n" +
                    "3. Sensory loss over the medial aspect of upper arm.\n" +
                    "4. Axillary vein thrombosis.\n" +
                    "5. Frozen shoulder.\n",
            "Depends on the operating surgeon’s preference. Usually two. One in the lower down in the cavity of the mastectomized breast and one in the axilla.",
            "They are usually left for few days or until the drainage is less than 20ml per day. Usually it will take around 7-8 days for a mastectomy as the removed bulk is of vascular tissue.",
    };

    /**
     * Returned by GetAnswerInfo(4, 3). Six answers. In the last, the roman numerals are indented
     * with leading spaces that shrink by one as the numeral grows by one character, so the full
     * stops after i, ii and iii line up.
     */
    private String[] ANSWERS_4_3 = {
            "Hypertrophic scars are confined to wound margins whereas Keloid scars extend beyond wound margins.",
            "1. Limb elevation.\n" +
                    "2. Massaging.\n" +
                    "3. Compressive stockings.\n" +
                    "4. Prophylactic antibiotics (Penicillin).\n",
            "1. Cyclophosphamide (CYC).\n" +
                    "2. Methotrexate (MTX).\n" +
                    "3. 5-Flurouracil (5FU).\n",
            "1. General - Anorexia, Nausea & Vomiting, Metallic taste.\n" +
                    "2. Skin - Hair loss, Rashes.\n" +
                    "3. BM - Bone marrow suppression.\n" +
                    "4. Renal - Cystitis.\n" +
                    "5. GIT - Oral ulcerations, Diarrhoea.\n" +
                    "6. Reproductive - Sterility, Mutations.\n" +
                    "7. Oncogenicity - 20-fold increase of other malignancies!\n",
            "1. General - Tiredness.\n" +
                    "2. Skin - Desquamation.\n" +
                    "3. Vessels - Endarteritis obliterans.\n" +
                    "4. Renal - Cystitis.\n" +
                    "5. GIT - Radiation proctitis.\n",
            "1. Tissue flaps.\n" +
                    "           i. Latissimus dorsi flap.\n" +
                    "          ii. Transverse Rectus Abdominis Musculocutaneous (TRAM) flap.\n" +
                    "         iii. Inner thigh / Buttock.\n" +
                    "2. Oncoplastic techniques.\n" +
                    "          i. Bilateral breast reduction.\n" +
                    "         ii. Fat injection.\n" +
                    "3. Silicon Prosthesis.\n",
    };

    /**
     * Returned by GetAnswerInfo(4, 4). Seven answers. The sixth is just 1%, and the last joins two
     * literals with + so the triple-assessment sentence stays in the same element.
     */
    private String[] ANSWERS_4_4 = {
            "1. Newborns.\n" +
                    "2. Puberty.\n" +
                    "3. Old age.\n",
            "1. Endocrinopathies.\n" +
                    "2. Testicular causes.\n" +
                    "3. Chronic liver disease.\n" +
                    "4. Klinefelter’s syndrome.\n" +
                    "5. Drugs.\n",
            "1. Hypothyroidism.\n" +
                    "2. Hyperthyroidism.\n" +
                    "3. Hyperprolactinaemia.\n" +
                    "4. Acromegaly.\n",
            "1. Cimetidine / Ranitidine.\n" +
                    "2. Digoxin.\n" +
                    "3. Spironolactone.\n" +
                    "4. Angiotensin Converting Enzyme Inhibitors (ACEI).\n" +
                    "5. Methyldopa.\n" +
                    "6. Metronidazole.\n" +
                    "7. Ketoconazole.\n",
            "1. Testicular atrophy.\n" +
                    "2. Testicular tumours.\n" +
                    "3. Bilateral orchidectomy.\n",
            "1%.",
            "It depends on the clinical scenario. Some patients require none. But serum Alfa Feto Proteins (AFP), serum beta hCG level, thyroid function tests may be useful as well as serum FHS, LH and testosterone levels.\n" +
                    "But if a lump is palpable patient should undergo triple assessment including FNAC of the lump. \n",
    };


    // These are the answers for case id 5 & page 1
    private String[] ANSWERS_5_1 = {
            "1. 1 cm above the femoral pulse (Easy way).\n" +
                    "2. 1 cm above the mid inguinal point (midpoint between the anterior superior iliac sine and pubic symphysis).\n",
            "No. Once a hernia is repaired, its anatomy is disturbed. So, a recurrence of a hernia arises from the weakest part of it. Hence it is neither direct nor indirect.",
            "Yes, it can be.\n" +
                    "1. Not enough pressure applied.\n" +
                    "2. Finger is not on the deep inguinal ring.\n" +
                    "Any way this method is just for crude assessment. The direct or indirect nature of a hernia is best identified during the surgery.\n",
            "It comes from deep inguinal ring, passes obliquely through the inguinal canal and may continue through the superficial inguinal ring to the scrotum. It arises lateral to the inferior epigastric artery. Commonly due persistent processes vaginalis.",
            "It occurs as a result of weakened posterior wall of the inguinal canal and arise medial to the inferior epigastric artery. So, a direct inguinal hernia is not within the spermatic code. It may descend to the scrotum though.",
            "No importance! Management is same for both.",
            "Inferior epigastric artery.",
            "As early as possible due to high risk of strangulation.",
            "1. Mesh repair (Gold standard).\n" +
                    "2. Darning repair.\n" +
                    "3. Bassini repair.\n" +
                    "4. Shouldice repair.\n",
            "Indirect inguinal herniae require both herniotomy (excision of the hernia sac) & herniorrhaphy (hernial repair) while direct inguinal herniae usually only necessitate herniorrhaphy.",
            "1. Chronic cough.\n" +
                    "2. Constipation.\n" +
                    "3. Cigarette smoking.\n" +
                    "4. Bladder outflow obstruction (BOO).\n",
            "1. Irreducibility.\n" +
                    "2. Obstruction.\n" +
                    "3. Strangulation.\n" +
                    "4. Incarceration\n",
            "1. Acute urine retention.\n" +
                    "2. Hematoma formation.\n" +
                    "3. Pain.\n" +
                    "4. Infection.\n" +
                    "5. Ischemic orchitis.\n" +
                    "6. Recurrence.\n",
            "Less than 1%.",
    };


    /**
     * Returned by GetAnswerInfo(5, 2). Six answers separated by blank source lines. Blank lines
     * have no effect in an initializer; only the commas split elements.
     */
    private String[] ANSWERS_5_2 = {
            "1. Skin lumps - Lipoma/ sebaceous cyst/ dermoid cyst.\n" +
                    "2. Femoral aneurysm.\n" +
                    "3. Saphena varix.\n" +
                    "4. Inguinal hernia.\n" +
                    "5. Inguinal lymphadenopathy.\n" +
                    "6. Undescended testis.\n",

            "1. Below the inguinal ligament.\n" +
                    "2. Lateral to pubic tubercle.\n" +
                    "3. Usually no cough impulse and irreducible.\n",

            "No, it is always acquired. Thus, never seen in newborns.",

            "1. Reduction of the contents of hernia sac.\n" +
                    "2. Herniotomy.\n" +
                    "3. Repair of the defect.\n",

            "1. Lockwood repair.\n" +
                    "2. McEvedy repair (Abdominal repair).\n" +
                    "3. Lotheissen repair.\n",

            "1. Femoral Nerve.\n" +
                    "2. Femoral Artery.\n" +
                    "3. Femoral Vein.\n" +
                    "4. Hernial sac (through the saphenous opening).\n",
    };

    /**
     * Returned by GetAnswerInfo(5, 3). Ten answers. The first three are prose built from several +
     * joined literals, each piece ending in a space because + inserts nothing between them. The
     * fifth holds two numbered lines in one literal.
     */
    private String[] ANSWERS_5_3 = {
            "A true umbilical hernia comes through the umbilical scar and has the umbilical skin " +
                    "tethered to it. They are most common in infants, especially evident when the " +
                    "infant cries and they occur following failed fusion of the anterior abdominal " +
                    "wall muscles. But They can occur in adults secondary to raised intra-abdominal pressure.",
            "It is a form of acquired hernia in adults (middle aged females), which comes through " +
                    "a defect adjacent to the umbilicus, hence beside it (usually above or below the " +
                    "umbilicus) rather than coming through it. They are associated with obesity and weak abdominal muscles.",
            "It is a condition where the right and left sides of the Rectus Abdominis muscles " +
                    "spread apart in the midline (Linear Alba). It is common in pregnancy and postpartum.",
            "Only after completion of one year of age, if not resolved spontaneously.",
            "1. Irreducibility.\n2. Strangulation.\n",
            "Because usually it contains the omentum, not the intestine.",
            "Because they often have a narrow neck.",
            "She will complain of severe pain, but still the features of bowel obstruction are " +
                    "very rare. Since the sac usually contains the omentum, what gets strangulated " +
                    "is extraperitoneal fat.",
            "1. Mesh repair (Gold standard).\n" +
                    "2. Simple approximation.\n" +
                    "3. Mayo’s repair.\n",
            "It is double breasting of the anterior rectus sheath."

    };

    /**
     * Returned by GetAnswerInfo(6, 1). Seven answers with a trailing comma before the closing
     * brace, which adds no element, so the length matches QUESTIONS_6_1.
     */
    private String[] ANSWERS_6_1 = {
            "1. Benign parotid neoplasm.\n" +
                    "2. Malignant parotid neoplasm.\n" +
                    "3. Parotid lymph node.\n" +
                    "4. Sialolithiasis.\n" +
                    "5. Sialadenitis.\n" +
                    "6. Sarcoidosis.\n" +
                    "7. Facial nerve neuroma.\n" +
                    "8. Outside – Lipoma / Sebaceous cyst / Hypertrophied masseter.\n",

            "1. Pleomorphic adenoma.\n" +
                    "2. Monomorphic adenoma.\n" +
                    "3. Adenolymphoma (Warthin’s tumour).\n",

            "1. Mucoepidermoid carcinoma.\n" +
                    "2. Adenocystic carcinoma.\n" +
                    "3. Oncocytoma.\n",

            "1. 80% salivary neoplasms affect the parotid gland.\n" +
                    "2. 80% of them are benign.\n" +
                    "3. 80% of the benign parotid neoplasms are pleomorphic adenomas.\n",

            "1. Pain and recent rapid growth.\n" +
                    "2. Hard in consistency.\n" +
                    "3. Irregular surface and ill-defined edge.\n" +
                    "4. Fixed to skin and underlying muscle.\n" +
                    "5. Facial nerve involvement.\n",

            "Conservative superficial parotidectomy.",

            "1. Facial nerve palsy.\n" +
                    "2. Salivary fistula.\n" +
                    "3. Frey’s syndrome (Gustatory sweating).\n",

    };

    /**
     * Returned by GetAnswerInfo(6, 2). Eleven answers. The last two are bare percentages answering
     * the tenth and eleventh entries of QUESTIONS_6_2.
     */
    private String[] ANSWERS_6_2 = {
            "1. Submandibular lymph node.\n" +
                    "2. Palpable enlarged submandibular gland.\n" +
                    "3. Other skin lumps (lipomas, sebaceous cysts, dermoids).\n",

            "1. Submandibular sialadenitis and sialectasis.\n" +
                    "2. Submandibular tumours.\n",

            "1. Not bimanually palpable.\n" +
                    "2. Not attached to Myelohyoid.\n" +
                    "3. Can be delivered to cheek, past the lower border of the jaw!\n",

            "Irregular dilatation and stenosis of the intraglandular duct system due to recurrent infection.",

            "1. Pain while seeing or thinking of food.\n" +
                    "2. Referred pain in the tongue (Lingual colic).\n" +
                    "3. Lump increases in size during meals.\n" +
                    "4. Duct is inflamed & swollen.\n",

            "1. Longer duct.\n" +
                    "2. Thick secretions.\n" +
                    "3. Drains upwards (Against gravity).\n",

            "1. Intraoral plain X-ray.\n" +
                    "2. Submandibular sialogram.\n",

            "1. If the stone is within the intraglandular ducts - Submandibular sialadenectomy.\n" +
                    "2. If the stone can be felt - Stone is removed under LA & the duct is kept open.\n",
            "1. Marginal mandibular branch of the facial nerve.\n" +
                    "2. Lingual nerve.\n" +
                    "3. Hypoglossal nerve.\n",
            "80%.",
            "50%."
    };


    /**
     * Returned by GetAnswerInfo(7, 1). Eight answers. The sixth pairs each tumour type with an age
     * band split at 30 years.
     */
    private String[] ANSWERS_7_1 = {

            "1. Primary Hydrocele (Idiopathic Hydrocele).\n" +
                    "2. Secondary Hydrocele (Lax Hydrocele) - Due to testicular tumours, torsion, " +
                    "infection, trauma or following inguinal hernia repair.\n",

            "No. Chronic hydroceles are not transilluminant due to calcified sac wall.",

            "1. Cosmetically unacceptable and interfere with intercourse.\n" +
                    "2. Liable to trauma and infection.\n",

            "1. Jaboulay’s procedure – Sac is everted.\n" +
                    "2. Lord’s procedure – Sac is plicated.\n",

            "1. Reassurance is the choice in young due to risk of post-operative subfertility.\n" +
                    "2. Surgery may be indicated in elderly in the presence of large or painful cysts. \n",
            "1. Teratoma – young (< 30 years).\n" +
                    "2. Seminoma – older (> 30 years).\n",
            "High ligation orchidectomy using a transinguinal approach.\n" +
                    "Transscrotal approach is avoided due to risk of skin contamination.\n",
            "1. Testicular torsion.\n" +
                    "2. Epididymo-orchitis.\n"
    };

    /**
     * Returned by GetAnswerInfo(8, 1). Seven answers. The second lists eight classes, C0 to C6
     * with C4 split into C4a and C4b, one per line ended by \n.
     */
    private String[] ANSWERS_8_1 = {

            "The presence of dilated, elongated, tortuous superficial veins.",

            "C0 -No visible or palpable signs of venous disease.\n" +
                    "C1 -Telangiectasias or reticular veins.\n" +
                    "C2 - Varicose veins.\n" +
                    "C3 - Oedema.\n" +
                    "C4a - Pigmentation.\n" +
                    "C4b -Lipodermatosclerosis.\n" +
                    "C5- Healed venous ulcer.\n" +
                    "C6 - Active venous ulcer.\n",

            "1. Hand held Doppler scan.\n" +
                    "2. Duplex scan.\n",

            "1. Conservative management (Reassurance, Lifestyle modification, Stockings).\n" +
                    "2. Sclerotherapy (For below knee varicosities with Sodium tetradecyl sulphate).\n" +
                    "3. Surgery.\n" +
                    "  a. Saphenofemoral junction ligation and greater saphenous stripling.\n" +
                    "  b. Sapheno-popliteal junction ligation and lesser saphenous stripling.\n" +
                    "  c. Stab avulsion of the perforators.\n" +
                    "4. Endovascular ablation (Induce permanent endothelial damage by heat).\n",

            "1. Pigmentation.\n" +
                    "2. Eczema.\n" +
                    "3. Lipodermatosclerosis.\n" +
                    "4. Thrombophlebitis.\n" +
                    "5. Bleeding.\n" +
                    "6. Ulceration (Commonly over the Gaiter’s area).\n",

            "1. Ensure hydration.\n" +
                    "2. Adequate mobilization.\n" +
                    "3. Limb physiotherapy.\n" +
                    "4. Tight fitting stockings for 4 weeks.\n" +
                    "5. Low molecular weight heparin (LMWH) to high risk patients.\n",

            "20% risk at 5 years."

    };

    /**
     * Returned by GetAnswerInfo(9, 1). Eleven answers. The second uses labelled lines (Roof,
     * Medial, Lateral, Palmar aspect) instead of numbers.
     */
    private String[] ANSWERS_9_1 = {

            "It is the symptomatic compression of the median nerve at the carpal tunnel where it " +
                    "runs deep to the flexor retinaculum (Commonest entrapment neuropathy).",

            "Roof - Flexor retinaculum.\n" +
                    "Medial (Ulnar) - Pisiform & Hook of Hamate.\n" +
                    "Lateral (Radial) - Scaphoid and Trapezius .\n" +
                    "Palmar aspect - Transverse carpal ligament.\n",

            "1. Median nerve.\n" +
                    "2. Four tendons of Flexor Digitorum Superficialis.\n" +
                    "3. Four tendons of Flexor Digitorum Profundus.\n" +
                    "4. Tendon of Flexor Pollicis Longus.\n" +
                    "5. Tendon of Flexor Carpi Ulnaris (in a separate compartment).\n",

            "1. Palmar cutaneous branch of the Median nerve.\n" +
                    "2. Ulnar nerve.\n" +
                    "3. Ulnar artery.\n" +
                    "4. Tendon of Palmaris Longus.\n",

            "Because the palmar cutaneous branch of the Median nerve is given away proximal " +
                    "to the flexor retinaculum and which passes over it.",

            "1. All thenar muscles except Adductor Pollicis.\n" +
                    "2. Radial two Lumbricals.\n",

            "Nerve conduction studies (NCS).",

            "1. Obesity.\n" +
                    "2. Pregnancy.\n" +
                    "3. Hypothyroidism.\n" +
                    "4. Diabetes Mellitus.\n" +
                    "5. Rheumatoid Arthritis.\n",

            "1. Cervical rib.\n" +
                    "2. Cervical spondylosis.\n" +
                    "3. Pancoast’s syndrome.\n",

            "Carpal tunnel decompression by longitudinally dividing the flexor retinaculum in full length " +
                    "in a bloodless field under local anaesthesia.",

            "1. Local steroid injection.\n" +
                    "2. Splinting of the wrist at night.\n" +
                    "3. Treating the underlying cause.\n",
    };

    /**
     * Returned by GetAnswerInfo(9, 2). Six answers. The second is the single word None, answering
     * which hand muscles this nerve supplies.
     */
    private String[] ANSWERS_9_2 = {

            "1. Triceps.\n" +
                    "2. Brachioradialis.\n" +
                    "3. All the muscles in the extensor compartment of forearm.\n",

            "None.",

            "Due to intact Lumbricals and Interossei which are supplied by the Ulnar nerve and Median nerve.",

            "Over the dorsal aspect of the 1st interdigital space.",

            "1. Compression at axilla - Crutch palsy (Saturday night Palsy).\n" +
                    "2. Fracture shaft of humerus.\n" +
                    "3. Tight tourniquet.\n" +
                    "4. Supracondylar fracture of humerus.\n" +
                    "5. Dislocation of elbow.\n" +
                    "6. Fracture head of the radius.\n",

            "Immediate nerve suturing and tendon transfer using the Palmaris Longus tendon followed by physiotherapy."

    };

    /**
     * Returned by GetAnswerInfo(9, 3). Ten answers, with a trailing comma that adds nothing. The
     * sixth points back to the examination text for the sensory rule instead of restating it.
     */
    private String[] ANSWERS_9_3 = {

            "It is the hyperextension of the metacarpophalangeal joints and flexion of proximal and " +
                    "distal interphalangeal joints.",

            "It is due to paralyzed Interossei and Lumbricals with unopposed action of long flexors and extensors.",

            "The clawing is only obvious in medial two fingers " +
                    "(Because lateral two Lumbricals which are supplied by the median nerve are spared).",

            "Surprisingly, high division of the ulnar nerve (anywhere hand’s breadth above the " +
                    "wrist) causes less clawing than the lower lesions.",

            "In higher lesions the innervation to medial half of Flexor Digitorum Profundus is " +
                    "also lost, causing less intense flexion of the fingers.",

            "From the degree of clawing and the area of sensory involvement (see examination).",

            "1. Flexor Carpi Ulnaris.\n" +
                    "2. Medial half of Flexor Digitorum Profundus.\n" +
                    "3. All Palmar Interossei.\n" +
                    "4. All dorsal Interossei.\n" +
                    "5. 3rd & 4th Lumbricals.\n" +
                    "6. Adductor Pollicis.\n",

            "Patient tries to compensate the ‘lost’ adduction of the thumb by flexion of it " +
                    "(with Flexor Pollicis Longus which is supplied by the Median nerve).",

            "1. Leprosy (often bilateral).\n" +
                    "2. Laceration over the wrist or anywhere along its course.\n" +
                    "3. Fracture medial epicondyle.\n" +
                    "4. Dislocation of elbow.\n" +
                    "5. Cubital tunnel syndrome.\n" +
                    "6. Degenerative arthritis.\n" +
                    "7. Malunion of fractures of the lower end of humerus (Tardae Ulna nerve palsy).\n",

            "1. Ulnar nerve decompression.\n" +
                    "2. Ulnar nerve anterior transposition.\n" +
                    "3. Medial epicondylectomy.\n",
    };

    /**
     * Returned by GetAnswerInfo(9, 4). Five answers, matching the five entries of QUESTIONS_9_4.
     * The last joins three literals into one two-line answer.
     */
    private String[] ANSWERS_9_4 = {

            "Stenosing tenosynovitis.",

            "It is caused by the fibrosis and thickening of flexor tendon sheaths as the tendons " +
                    "enters the digit.",

            "1. Mostly idiopathic.\n" +
                    "2. Trauma.\n" +
                    "3. Congenital.\n",

            "1. Heat fomentation.\n" +
                    "2. A short course of analgesics.\n",

            "Tendon release surgery.\n" +
                    "A longitudinal incision over the tendon sheath is made under local anaesthesia " +
                    "in a bloodless field.\n"
    };

    /**
     * Returned by GetAnswerInfo(10, 1). Eight answers. The fifth uses capitalised NOT to mark
     * three features that are the opposite of those reported in PRESEN_10_1.
     */
    private String[] ANSWERS_10_1 = {
            "1. Superomedially - Semimembranosus & Semitendinosus tendons.\n" +
                    "2. Superolaterally - Biceps Femoris tendon.\n" +
                    "3. Inferomedially - Medial head of Gastrocnemius.\n" +
                    "4. Inferolaterally - Lateral head of Gastrocnemius.\n" +
                    "5. Roof - Fascia Lata.\n",

            "1. Baker’s cyst.\n" +
                    "2. Semimembranosus bursa (Popliteal cyst).\n" +
                    "3. Popliteal aneurysm.\n" +
                    "4. Saphena varix at sapheno-popliteal junction.\n" +
                    "5. Lipoma / Sebaceous cyst.\n",

            "Deep vein thrombosis (DVT).",

            "Baker’s cyst is a posterior herniation of the capsule of the knee joint which occurs secondary to osteoarthritis of the knee.",

            "1. Above the joint line of knee, NOT below it.\n" +
                    "2. Towards the medial side, NOT in the midline.\n" +
                    "3. Occurs in young adults, NOT common in elderly.\n",

            "By an ultrasound scan.",

            "Aspiration is possible, but recurrence rate is high.\n" +
                    "If the lump is large, excision under a bloodless field is done.\n",

            "1. Joint space narrowing.\n" +
                    "2. Osteophytes formation.\n" +
                    "3. Sclerotic articulate surfaces.\n",
    };

    /**
     * Returned by GetAnswerInfo(10, 2). Sixteen answers. The tenth is a four-stage scale with
     * stage II split at a walking distance of 200 m, so 150 m falls in IIb and 300 m in IIa.
     */
    private String[] ANSWERS_10_2 = {
            "1. Dead - Dry gangrene.\n" +
                    "2. Deadly - Wet gangrene, Spreading cellulitis, Osteomyelitis, Trauma.\n" +
                    "3. Dead loss - Paralysis.\n",

            "1. Partial toe amputation.\n" +
                    "2. Toe disarticulation.\n" +
                    "3. Partial foot (Ray) amputation.\n" +
                    "4. Trans-metatarsal amputation.\n" +
                    "5. Ankle disarticulation (Syme’s).\n" +
                    "6. Trans-tibial (Below knee) amputation.\n" +
                    "7. Trans-femoral (Above knee) amputation.\n" +
                    "8. Hip disarticulation.\n",

            "1. Haematoma formation & wound dehiscence.\n" +
                    "2. Phantom Limb Pain.\n" +
                    "3. Osteomyelitis.\n" +
                    "4. Stump ulceration.\n" +
                    "5. Stump neuroma & osteophytes formation.\n" +
                    "6. Psychological disturbances.\n",

            "It is the tissue death due to persistent ischemia.",

            "It is a hard, shrunken, non-infected patch of gangrene with a clear line of demarcation.",

            "It is a soft, swollen, infected patch of gangrene without a clear line of demarcation.",

            "A necrotizing subcutaneous infection of the scrotum and perineal skin.",

            "1. Diabetes Mellitus.\n" +
                    "2. Thrombosis & Embolism.\n" +
                    "3. Raynaud’s syndrome.\n" +
                    "4. Thromboangiitis Obliterans.\n" +
                    "5. Trauma.\n",

            "It is the advanced form of peripheral vascular disease (PVD) where the patient has rest pain and tissue loss (gangrene & ischemic ulceration).",

            "I. Asymptomatic\n" +
                    "II. Intermittent Claudication\n" +
                    "  IIa. Claudication distance > 200m\n" +
                    "  IIb. Claudication distance< 200m\n" +
                    "III. Rest pain\n" +
                    "IV. Tissue loss \n",

            "The angle which the leg should be raised before it becomes white in a patient with " +
                    "PVD is known as the Buerger’s angle or vascular angle. In a normal person, " +
                    "even if the straightened leg raised to 90 degrees, the toes will stay pink.",

            "It is measured by placing a cuff just above the patient’s ankle and using a hand held " +
                    "Doppler probe, Dorsalis pedis or Posterior tibial pulses are detected. The cuff " +
                    "is then inflated above the systolic pressure and deflated until the signal returns. " +
                    "Brachial artery pressure is then measured and the ratio is taken as the ABPI.",

            "1. Heavy cigarette smoking.\n" +
                    "2. Thromboangiitis Obliterans (Berger’s disease).\n",

            "1. Conservative management \n" +
                    " i. Risk factor modification.\n" +
                    " ii. Graded exercise.\n" +
                    " iii. Foot care.\n" +
                    " iv. Medications (Statins, Aspirin).\n" +
                    "2. Percutaneous Transluminal Angioplasty (PTA)\n" +
                    "3. Surgery\n" +
                    " i. Vascular bypass.\n" +
                    " ii. Endarterectomy.\n" +
                    " iii. Profunda plasty.\n" +
                    " iv. Sympathectomy.\n" +
                    " v. Limb Amputation.\n",

            "1. Disabling claudication.\n" +
                    "2. Critical limb ischemia.\n" +
                    "3. Refractory to medical treatment.\n",

            "Only when an intervention is planned (due to its own risks like anaphylaxis and acute renal failure).",
    };

    /**
     * Returned by GetAnswerInfo(10, 3). Nine answers. The numbered lines here have no closing full
     * stop, and the eighth answer switches to lettered a. and b. lines.
     */
    private String[] ANSWERS_10_3 = {
            "Spreading inflammation of skin and subcutaneous connective tissue due to non suppurative bacterial invasion",

            "Streptococcus pyogens\n" +
                    "Staphylococcus aureus\n",

            "1. Erythema\n" +
                    "2. Warmth\n" +
                    "3. Oedema\n" +
                    "4. Tenderness\n" +
                    "5. Loss of function\n",

            "1. Erysipelas\n" +
                    "2. Deep vein thrombosis (DVT)\n" +
                    "3. Dermatitis\n" +
                    "4. Superficial thrombophlebitis\n" +
                    "5. Panniculitis\n",

            "There is an erythematous patch with a sharp line of demarcation commonly due to " +
                    "streptococcal infection. Treatment is the same as for cellulitis.",

            "1. Limb elevation\n" +
                    "2. Oral Paracetamol \n" +
                    "3. Oral Diclofenac Sodium\n" +
                    "4. IV Benzylpenicillin is the gold standard choice of empirical antibiotic.\n" +
                    "But recently antibiotic resistant has been reported. Hence IV Augmentin, " +
                    "IV Clindamycin are frequently been used. Oral Roxithromycin is a good " +
                    "alternative for patients with multiple drug allergies.\n" +
                    "5. If there is evidence of suppuration, IV Cloxacillin is indicated.\n",

            "1. Suppuration and abscess formation\n" +
                    "2. Blister formation\n" +
                    "3. Skin necrosis\n" +
                    "4. Septicaemia & septic shock\n",

            "a. Immunodeficiency - Diabetes Mellitus, Steroid therapy\n" +
                    "b. Chronic lymphoedema \n",

            "Typically caused by a mixture of aerobic and anaerobic organisms that cause necrosis " +
                    "of subcutaneous tissue usually including the deep fascia. Without timely " +
                    "treatment (broad spectrum antibiotics, surgical debridement, amputation if " +
                    "necessary) the area becomes gangrenous.",
    };

    /**
     * Returned by GetAnswerInfo(11, 1). Six answers. In the first, nesting is shown by tab counts:
     * three tabs for the site list and six for the sub-list. The roman numerals are padded with
     * two, one and zero spaces so that i., ii. and iii. line up. The last answer uses an empty \n
     * line to separate early from late complications.
     */
    private String[] ANSWERS_11_1 = {
            "1. Input and Output stomas\n" +
                    "2. Temporary and Permanent stomas.\n" +
                    "3. According to the site.\n" +
                    "\t\t\ta. Gastrostomy.\n" +
                    "\t\t\tb. Jejunostomy.\n" +
                    "\t\t\tc. Ileostomy.\n" +
                    "\t\t\td. Ceacostomy.\n" +
                    "\t\t\te. Colostomy.\n" +
                    "\t\t\t\t\t\t  i. Ascending colostomy.\n" +
                    "\t\t\t\t\t\t ii. Transverse colostomy.\n" +
                    "\t\t\t\t\t\tiii. Descending colostomy.\n" +
                    "\t\t\t\t\t\t iv. Sigmoid colostomy.\n" +
                    "\t\t\tf. Urostomy.\n",

            "1. End colostomy.\n" +
                    "2. Loop colostomy.\n" +
                    "3. Double barrel colostomy.\n",

            "1. Permanent, End colostomy – in Abdomino-perineal resection (APR).\n" +
                    "2. Temporary, End colostomy – in Hartman’s procedure.\n" +
                    "3. Permanent, End ileostomy – in Panproctocolectomy in ulcerative colitis (UC) or FAP.\n" +
                    "4. Loop ileostomy (Defunctioning ileostomy) – to protect a distal anastomosis (eg: AR).\n",

            "1. Colostomy is flushed with skin whereas ileostomy is a spout.\n" +
                    "2. Colostomy is usually located in LIF whereas ileostomy is in RIF.\n" +
                    "3. Colostomy effluent is faeculent whereas in ileostomy effluent is liquid.\n",

            "1. Easily accessible.\n" +
                    "2. At least 5cm away from the umbilicus.\n" +
                    "3. Should not overlie the skin creases and waist line of clothes.\n" +
                    "4. Should not overlie past surgical scars.\n" +
                    "5. In a place where the stoma bag does not come in contact with anterior superior iliac spine.\n",

            "Early\n" +
                    "\t\t1. Bleeding\n" +
                    "\t\t2. Necrosis\n" +
                    "\t\t3. Suture detachment\n" +
                    "\n" +
                    "Late\n" +
                    "\t\t1. Stenosis\n" +
                    "\t\t2. Retraction\n" +
                    "\t\t3. Prolapse\n" +
                    "\t\t4. Parastomal herniation\n" +
                    "\t\t5. Fistula formation\n" +
                    "\t\t6. Skin excoriation\n" +
                    "\t\t7. Stoma diarrhoea\n",
    };

    /**
     * Returned by GetAnswerInfo(12, 1). Fifteen answers. The fifth groups complications under
     * unnumbered Early and Late headings, with the numbered lines indented by two tabs.
     */
    private String[] ANSWERS_12_1 = {
            "It is an extra-articular transverse fracture involving the distal end of the radius " +
                    "within 2.5cm from the distal articular surface with distal segment is displaced " +
                    "& angulated posterolaterally, driven proximally and supinated. \n" +
                    "It usually occurs in elderly postmenopausal women when falling on out-stretched hand.\n",

            "It is a reversed Colles’ fracture. In contrast to Colles’ fracture, the distal " +
                    "fragment gets displaced anteriorly.",

            "Displaced fracture segment is manipulated under anaesthesia (GA or Hematoma block). " +
                    "Distal fragment is disimpacted, palmarflexed and ulnar deviated. Then the " +
                    "forearm is kept semipronated and a POP cast is applied from below elbow down " +
                    "to midpalm without incorporating the ball of the thumb or the metacarpal heads of the fingers.",

            "No. As a rule when immobilizing fractures the two adjacent joints should be " +
                    "immobilized. But the Colles’ fracture is an exception in which the " +
                    "proximal joint (elbow) is not immobilized.",

            "Early\n" +
                    "\t\t1. Vascular damage (Volkmann’s ischemic contracture).\n" +
                    "\t\t2. Nerve damage (Median nerve).\n" +
                    "Late\n" +
                    "\t\t1. Malunion.\n" +
                    "\t\t2. Carpal Tunnel Syndrome (CTS).\n" +
                    "\t\t3. Rupture of Extensor Pollicis Longus tendon.\n" +
                    "\t\t4. Joint stiffness.\n" +
                    "\t\t5. Reflex sympathetic dystrophy (Sudeck’s atrophy).\n",

            "Wrist is swollen & painful and the patient has a severe tenderness on applying " +
                    "deep pressure over the anatomical snuffbox.",

            "The fracture line may not be visible in early stages. So, the fracture should be " +
                    "re-radiographed in two weeks and treatment should be commenced if clinically suspected.",

            "Avascular necrosis of the proximal fragment.",

            "It is a fracture involving distal shaft of the Ulnar associated with dislocation " +
                    "of superior radioulnar joint.",

            "It is a fracture involving proximal shaft of the Radius associated with dislocation " +
                    "of inferior radioulnar joint.",

            "Plaster of Paris which consists of muslin strip impregnated with anhydrous Calcium " +
                    "Sulphate. On addition of water an exothermic reaction occurs and Calcium Sulphate " +
                    "becomes hydrated & rapidly sets.",

            "1. Compartment syndrome & vascular compression due to tight cast.\n" +
                    "2. Pressure sores.\n" +
                    "3. Abrasions on removal.\n" +
                    "4. Allergy reaction.\n",

            "1. Lighter.\n" +
                    "2. Stronger.\n" +
                    "3. Waterproof.\n" +
                    "4. More radiolucent.\n",

            "It is defined as elevated pressure within a closed fascial compartment which in " +
                    "turn results in vascular compromise and tissue ischemia.",

            "Immediate fasciotomy to decompress the compartment is the choice. If having a POP " +
                    "cast bivalve the cast in full length distal to proximal using an oscillatory saw.",
    };


    /**
     * Returned by GetFlashCardInfo(1, 1). A condensed form of EXAM_1_1 in nine items. The first
     * bolds the initial S of five words, naming the five S checks that EXAM_1_1 spreads over its
     * first items.
     */
    private String FLASH_1_1 = "<ol type=\"1\"><li><b>S</b>ite, <b>S</b>ize, <b>S</b>hape, <b>S</b>kin and <b>S</b>urface.</li>" +
            "<li>Edge.</li>" +
            "<li>Tissue Plane.</li>" +
            "<li>Consistency.</li>" +
            "<li>Fluctuation.</li>" +
            "<li>Transillumination.</li>" +
            "<li>Reducibility.</li>" +
            "<li>Pulsatility.</li>" +
            "<li>Lymphadenopathy.</li>" +
            "</ol>";

    /**
     * Returned by GetFlashCardInfo(1, 2). Ten items: the findings of EXAM_1_2's ten labelled
     * items, in the same order with the labels dropped, so item i here answers label i there.
     */
    private String FLASH_1_2 = "<ol type=\"1\"><li>Commonly over the front & the back of the chest.</li>" +
            "<li>Medium to large.</li>" +
            "<li>Hemispherical.</li>" +
            "<li>Scar?</li>" +
            "<li>Lobulated.</li>" +
            "<li>Well defined.</li>" +
            "<li>Not attached to skin or underlying muscle.</li>" +
            "<li>Soft to firm.</li>" +
            "<li>Pseudofluctuant.</li>" +
            "<li>May be transilluminant.</li>" +
            "</ol>";

    /**
     * Returned by GetFlashCardInfo(1, 3). Ten items. The bold item carries over the rule that
     * EXAM_1_3 marks with an italic word: this lump is attached to skin.
     */
    private String FLASH_1_3 = "<ol type=\"1\"><li>Commonly over the scalp and hairy areas, NOT in palms and soles.</li>" +
            "<li>Medium to large.</li>" +
            "<li>Hemispherical.</li>" +
            "<li>Punctum.</li>" +
            "<li>Infected?</li>" +
            "<li>Smooth & well defined.</li>" +
            "<li><b>Always attached to skin</b> & not to underlying structures.</li>" +
            "<li>Soft to firm.</li>" +
            "<li>Fluctuant.</li>" +
            "<li>Not transilluminant.</li>" +
            "</ol>";

    /**
     * Returned by GetFlashCardInfo(1, 4). Ten items condensing EXAM_1_4. Its tissue-plane item is
     * split into a skin rule and a deep-structure rule, and the tip is left out.
     */
    private String FLASH_1_4 = "<ol type=\"1\"><li>Commonly over the midline, behind the ear, over the lateral eye brow.</li>" +
            "<li>Small to medium.</li>" +
            "<li>Hemispherical.</li>" +
            "<li>Overlying scar (Implanted dermoid).</li>" +
            "<li>Smooth & well defined.</li>" +
            "<li>Implanted dermoids are attached to skin but not inclusion dermoids.</li>" +
            "<li>Not attached to underlying structures.</li>" +
            "<li>Soft to firm.</li>" +
            "<li>May be fluctuant.</li>" +
            "<li>Not transilluminant.</li>" +
            "</ol>";

    /**
     * Returned by GetFlashCardInfo(1, 5). Nine items. Surface and edge from EXAM_1_5 merge into
     * one line, and the tendon test is reduced to its result.
     */
    private String FLASH_1_5 = "<ol type=\"1\"><li>Commonly over the dorsum of the hand and foot (near joints).</li>" +
            "<li>Small.</li>" +
            "<li>Hemispherical.</li>" +
            "<li>Scar?</li>" +
            "<li>Smooth & well defined.</li>" +
            "<li>Not attached to skin. Horizontal mobility is reduced when the tendon is contracted.</li>" +
            "<li>Soft to firm.</li>" +
            "<li>Fluctuant.</li>" +
            "<li>Brilliantly transilluminant.</li>" +
            "</ol>";

    /**
     * Returned by GetFlashCardInfo(1, 6). Six top-level items, each with a lettered sub-list of
     * three where one is used. It follows EXAM_1_6 but flattens the history questions to three
     * lines.
     */
    private String FLASH_1_6 = "<ol type=\"1\"><li>Inspect the pigmented lesion for,</li>" +
            "<ol type=\"a\"><li>Marked variation of the colour within the lesion.</li>" +
            "<li>Surface ulceration.</li>" +
            "<li>A surrounding halo of brown pigment.</li></ol>" +
            "<li>Palpate - irregular margins.</li>" +
            "<li>Look for inguinal lymphadenopathy (Stage III).</li>" +
            "<li>\"Satellite lesions\" " +
            "<li>Look for hepatomegaly (Stage IV).</li>" +
            "<li>If you are given a chance to talk with the patient, ask for,</li>" +
            "<ol type=\"a\"><li>Rapid increase in size, change in colour or shape recently.</li>" +
            "<li>Itching or bleeding.</li>" +
            "<li>Previous Melanoma or family history.</li></ol></ol>";

    /**
     * Returned by GetFlashCardInfo(2, 1). Five lines condensing EXAM_2_1's twelve steps: three
     * lines for inspection and one for each palpation block.
     */
    private String FLASH_2_1 = "<ol type=\"1\"><li>Site, Size, Margin.</li>" +
            "<li>Discharge?</li>" +
            "<li>Edge, Floor.</li>" +
            "<li>Palpate with gloves - Ulcer margin, Edge & Base.</li>" +
            "<li>Palpate without gloves - Skin temperature, Regional lymphadenopathy, Peripheral pulses, Sensation and JPS.</li>" +
            "</ol>";

    /**
     * Returned by GetFlashCardInfo(3, 1). The heading spells out 4-2-4 EH, and the twelve items
     * carry matching bold tags: F1 to F4, B1 and B2, F1 to F4 again, then E and H (4 + 2 + 4 + 1 +
     * 1 = 12). The second item's closing full stop is a separate literal that + joins on with
     * nothing between.
     */
    private String FLASH_3_1 = "<div>Remember <b>4-2-4 EH</b> (4 from front, 2 from back, 4 from front again)</div>" +
            "<ol type=\"1\"><li><b>F1</b>- Moves upwards with deglutition?</li>" +
            "<li><b>F2</b>- Put the tongue out while stabilizing the jaw (If small and in midline)" +
            ".</li>" +
            "<li><b>F3</b>- Scars & dilated neck veins.</li>" +
            "<li><b>F4</b>- Pemberton’s sign (If large).</li>" +
            "<li><b>B1</b>- Palpate from behind for consistency and nodularity.</li>" +
            "<li><b>B2</b>- Cervical lymphadenopathy.</li>" +
            "<li><b>F1</b>- Tracheal deviation.</li>" +
            "<li><b>F2</b>- Retrosternal extension.</li>" +
            "<li><b>F3</b>- Displaced carotids.</li>" +
            "<li><b>F4</b>- Bruit.</li>" +
            "<li><b>E</b>- Exophthalmos, Lid retraction, Lid lag and Ophthalmoplegia.</li>" +
            "<li><b>H</b>- Sweaty hands, Tachycardia, Fine tremors.</li></ol>";

    /**
     * Returned by GetFlashCardInfo(3, 2). Five short prompts, one per step of EXAM_3_2 and in the
     * same order.
     */
    private String FLASH_3_2 = "<ol type=\"1\"><li>Stridor?</li>" +
            "<li>Hoarseness of voice?</li>" +
            "<li>Drainage - When last emptied? Colour? Volume? Functioning?</li>" +
            "<li>Offer to inspect the scar.</li>" +
            "<li>Elicit Chvostek’s sign.</li>" +
            "</ol>";

    /**
     * Returned by GetFlashCardInfo(4, 1). Three bold position items, each followed by a
     * square-bulleted list of three prompts. EXAM_4_1's 5, 3 and 4 steps become 3, 3 and 3.
     */
    private String FLASH_4_1 = "<div>Consent. Privacy. Expose up to the waist.</div>" +
            "<ol type=\"1\"><li><b>Seated,</b></li>" +
            "<ul style=\"list-style-type:square\"><li>Breast asymmetry, Skin changes and Nipple changes.</li>" +
            "<li>Skin tethering & sub mammary area.</li>" +
            "<li>Nipple discharge?</li></ul>" +
            "<li><b>Supine & both arms behind the head,</b></li>" +
            "<ul style=\"list-style-type:square\"><li>Normal breast first. Palpate 6 areas.</li>" +
            "<li>Determine the site, size, shape, consistency, surface, regularity and the margins of the lump.</li>" +
            "<li>Skin attachment.</li></ul>" +
            "<li><b>Seated again,</b></li>" +
            "<ul style=\"list-style-type:square\"><li>Pectoralis Major attachment. </li>" +
            "<li>Assess both axillae & Supraclavicular lymphadenopathy.</li>" +
            "<li>Dress her up.</li></ul>" +
            "</ol>";

    /**
     * Returned by GetFlashCardInfo(4, 2). Four items matching EXAM_4_2's four steps, the last with
     * the three nerves as a lettered list.
     */
    private String FLASH_4_2 = "<ol type=\"1\"><li>Examine the scar for early wound related complications. </li>" +
            "<li>Drain - functioning? Volume? Colour? When last emptied?</li>" +
            "<li>Examine the contralateral breast and both axillae. Any lumps or lymph nodes?</li>" +
            "<li>Nerve injuries?</li>" +
            "<ol type=\"a\"><li>Intercostobrachial. </li>" +
            "<li>Long Thoracic. </li>" +
            "<li>Thoracodorsal. </li></ol></ol>";

    /**
     * Returned by GetFlashCardInfo(4, 3). Six items, one per step of EXAM_4_3. The six single-item
     * bulleted lists of the last step become one lettered list of six.
     */
    private String FLASH_4_3 = "<ol type=\"1\"><li>Scar for late wound related complications. Hypertrophic scar? Keloid?</li>" +
            "<li>Radiotherapy marks?</li>" +
            "<li>Examine <b>both</b> breasts and axillae. Any palpable lumps or lymph nodes? </li>" +
            "<li>Lymphoedma of the ipsilateral upper limb?</li>" +
            "<li>Nerve injuries?</li>" +
            "<ol type=\"a\"><li>Intercostobrachial.</li>" +
            "<li>Long Thoracic.</li>" +
            "<li>Thoracodorsal.</li></ol>" +
            "<li>Metastatic disease?</li>" +
            "<ol type=\"a\"><li>Palpable scalp lump.</li>" +
            "<li>Jaundice.</li>" +
            "<li>Enlarged Virchow’s node.</li>" +
            "<li>Spinal tenderness.</li>" +
            "<li>Pleural effusion.</li>" +
            "<li>Enlarged liver.</li></ol></ol>";

    /**
     * Returned by GetFlashCardInfo(4, 4). Six prompts covering EXAM_4_4's six steps, with pain
     * asked before skin and nipple changes.
     */
    private String FLASH_4_4 = "<ol type=\"1\"><li>Expose.</li>" +
            "<li>Unilateral or bilateral?</li>" +
            "<li>Painful or Painless?</li>" +
            "<li>Changes of the overlying skin or nipple?</li>" +
            "<li>Any palpable lump? Axillary nodes?</li>" +
            "<li>Look for a probable cause (CLCD signs, testicular cause, drug history).</li></ol>";

    /**
     * Returned by GetFlashCardInfo(5, 1). Eight prompts. The fourth and last are each built from
     * several literals, and each piece before a join ends with a space so the words do not run
     * together.
     */
    private String FLASH_5_1 = "<ol type=\"1\"><li>Past surgical scars?</li>" +
            "<li>See the shape of the lump; Globular? Sausage-shaped?</li>" +
            "<li>Ask the patient to cough & look for expansile cough impulse.</li>" +
            "<li>ONLY IF the hernia still cannot be seen, ask the patient where " +
            "the lump and ask him to stand up at this point & look for a bulge appearing on the " +
            "groin area on coughing. </li>" +
            "<li>Once visible, demonstrate the palpable expansile cough impulse.</li>" +
            "<li>Differentiate whether it is direct or indirect hernia (Not in a recurrent hernia).</li>" +
            "<li>Examine the external genitalia to exclude phimosis and co-existing scrotal lump.</li>" +
            "<li>If the patient was supine throughout your examination, ask him to stand up " +
            "before you finish and look for, co-existing small hernia on the other groin & co-existing varicocele.</li></ol>";

    /**
     * Returned by GetFlashCardInfo(5, 2). Seven prompts, one per step of EXAM_5_2 in order. The \n
     * inside the sixth is whitespace to an HTML renderer, so the bold reminder follows on the same
     * line unless the view wraps it.
     */
    private String FLASH_5_2 = "<ol type=\"1\"><li>Consent and expose adequately.</li>" +
            "<li>Surgical scars in the groin.</li>" +
            "<li>Shape and size of the lump.</li>" +
            "<li>Ask to cough (usually do not have cough impulse).</li>" +
            "<li>Ask to reduce the hernia fully (often irreducible).</li>" +
            "<li>Locate the anatomical location of the hernia neck.\n" +
            "<b>(always lies below and lateral to the public tubercle)</b></li>" +
            "<li>Examine the contralateral groin.</li></ol>";

    /**
     * Returned by GetFlashCardInfo(5, 3). Nine prompts matching EXAM_5_3 step for step, with the
     * same three lettered sub-steps under the seventh.
     */
    private String FLASH_5_3 = "<ol type=\"1\"><li>Expose the abdomen fully.</li>" +
            "<li>Any lump around the umbilicus? \"Smiling Umbilicus\"?</li>" +
            "<li>Overlying scar?</li>" +
            "<li>Inspect the pit carefully. Foul smelling discharge? Ompholith?</li>" +
            "<li>Ask to cough to visualize non-apparent hernia and to elicit expansile cough impulse.</li>" +
            "<li>Ask the patient to reduce the lump herself.</li>" +
            "<li><i>ONLY IF</i> the lump is fully reducible; determine the size of the neck of the hernial sac.</li>" +
            "<ol type=\"a\"><li>Insert a finger through the defect.</li>" +
            "<li>Ask the patient to lift the head against resistance & look at her abdomen " +
            "OR raise straightened both lower limbs together.</li>" +
            "<li>Feel the hardened edge of the defect and assess the size of it.</li></ol>" +
            "<li>Exclude co-existing herniae and divarication of recti.</li>" +
            "<li>If the initial command is to do an abdominal examination, continue with the rest of the examination.</li></ol>";

    /**
     * Returned by GetFlashCardInfo(6, 1). Seven prompts, one per step of EXAM_6_1. Its lettered
     * pair under the mouth step is shown here as square bullets.
     */
    private String FLASH_6_1 = "<ol type=\"1\"><li>Lump as usual (Site, Size, Shape, Surface, Consistency, Margins).</li>" +
            "<li>Skin attachment.</li>" +
            "<li>Muscle attachment (Masseter) - clench the teeth.</li>" +
            "<li>Open the mouth, </li>" +
            "<ul style=\"list-style-type:square\"><li>Duct opening - Inflammation or pus?</li>" +
            "<li>Bulging of the tonsil?</li></ul>" +
            "<li>Facial nerve affected?</li>" +
            "<li>Cervical Lymphadenopathy?</li>" +
            "<li>Offer to palpate the parotid duct for a stone.</li></ol>";

    /**
     * Returned by GetFlashCardInfo(6, 2). Seven prompts, one per step of EXAM_6_2 and in the same
     * order.
     */
    private String FLASH_6_2 = "<ol type=\"1\"><li>Examine the lump as usual.</li>" +
            "<li>Skin attachment.</li>" +
            "<li>Muscle attachment (Myelohyoid). </li>" +
            "<li>Look for the opening of the Submandibular duct - Inflammation or pus?</li>" +
            "<li>Cervical Lymphadenopathy.</li>" +
            "<li>Bimanually palpable? </li>" +
            "<li>Palpate along the submandibular duct for a stone.</li></ol>";

    /**
     * Returned by GetFlashCardInfo(7, 1). Seven prompts following EXAM_7_1's order. The gap
     * question is split out of the testis step, giving seven lines against that field's six.
     */
    private String FLASH_7_1 = "<ol type=\"1\"><li>Scrotal lump or inguino-scrotal lump?</li>" +
            "<li>Testis separately palpable?</li>" +
            "<li>Is there a distinct gap between testis and the lump?</li>" +
            "<li>Cross fluctuation. </li>" +
            "<li>Transillumination.</li>" +
            "<li>Contralateral hemiscrotum.</li>" +
            "<li>Co-existing inguinal hernia or varicocele?</li></ol>";

    /**
     * Returned by GetFlashCardInfo(8, 1). Three headed lists of 4, 3 and 2 prompts, in the same
     * erect, supine, erect split as EXAM_8_1.
     */
    private String FLASH_8_1 = "<div ><b>Erect</b></div>" +
            "<ol type=\"1\"><li>Identify territory. </li>" +
            "<li>Saphena varix?</li>" +
            "<li>Blowouts?</li>" +
            "<li>Tap test.</li></ol>" +
            "<div><b>Supine</b></div>" +
            "<ol type=\"1\"><li>Complications?</li>" +
            "<li>Lift and empty.</li>" +
            "<li>Apply Tourniquet.</li></ol>" +
            "<div><b>Erect</b></div>" +
            "<ol type=\"1\"><li>SF +/- Perforator incompetence?</li>" +
            "<li>Perthe’s test (Offer).</li></ol>";

    /**
     * Returned by GetFlashCardInfo(9, 1). Eight prompts. EXAM_9_1's second step is split into its
     * two looks, and the later five steps keep their lettered lists.
     */
    private String FLASH_9_1 = "<ol type=\"1\"><li>Spread out the hands.</li>" +
            "<li>Thenar muscles wasted?</li>" +
            "<li>Scar of a carpal tunnel decompression?</li>" +
            "<li>Examine functions of the muscles supplied by the median nerve.</li>" +
            "<ol type=\"a\"><li>Abductor Pollicis Brevis <b>(Pen touch test).</b></li>" +
            "<li>Opponens Pollicis - Not usually tested.</li></ol>" +
            "<li>Examine the sensory distribution.</li>" +
            "<ol type=\"a\"><li>Sensory loss over the palmar aspect of the " +
            "lateral three and half fingers.</li>" +
            "<li>Sensation over the thenar eminence is preserved.</li></ol>" +
            "<li>Special Signs,</li>" +
            "<ol type=\"a\"><li><b>Tinel’s Test</b></li>" +
            "<li><b>Phalen’s.</b></li></ol>" +
            "<li>Probable aetiology?</li>" +
            "<ol type=\"a\"><li>Obesity.</li>" +
            "<li>Hypothyroidism.</li>" +
            "<li>Rheumatoid arthritis.</li></ol>" +
            "<li>Offer assessment of QOL.</li>" +
            "<ol type=\"a\"><li>Nocturnal /early morning worsening.</li>" +
            "<li>Effects on occupation or ADL.</li></ol></ol>";

    /**
     * Returned by GetFlashCardInfo(9, 2). Three prompts with four and then one lettered lines, the
     * same shape as EXAM_9_2.
     */
    private String FLASH_9_2 = "<ol type=\"1\"><li>Spread out the arms and look for a <b>wrist drop.</b></li>" +
            "<li>Examine the muscles supplied by the radial nerve.</li>" +
            "<ol type=\"a\"><li>Long extensors in forearm - Ask the patient to extend the wrist " +
            "& fingers.</li>" +
            "<li>Triceps - Extend the elbow.</li>" +
            "<li>Brachioradialis - Flex the elbow in the semi-pronated position.</li>" +
            "<li>Supinator - Supinate the forearm with extended elbow.</li></ol>" +
            "<li>Examine the sensory distribution.</li>" +
            "<ol type=\"a\"><li>Sensory loss over the first inter-digital space on the dorsum of the hand.</li></ol></ol>";

    /**
     * Returned by GetFlashCardInfo(9, 3). Eight prompts. EXAM_9_3's first two steps become four
     * lines, and the sensory sub-list keeps the high- and low-lesion rule.
     */
    private String FLASH_9_3 = "<ol type=\"1\"><li>Spread out the hands.</li>" +
            "<li>Try to spot diagnose the <b>\"Ulnar claw hand\".</b></li>" +
            "<li>Look for wasting of hypothenar eminence & dorsal guttering .</li>" +
            "<li>Palpate the first finger web where the wasting is obvious.</li>" +
            "<li>Examine the functions of the muscles supplied by the ulnar nerve.</li>" +
            "<ol type=\"a\"><li>Palmar interossei .</li>" +
            "<li>Dorsal interossei.</li>" +
            "<li>Adductor Pollicis <b>(Froment’s sign)</b></li></ol>" +
            "<li>Examine the sensory distribution</li>" +
            "<ol type=\"a\"><li>High lesions - sensory loss over the both palmar & dorsal aspects.</li>" +
            "<li>Low lesions - sensory loss only over the palmar aspect.</li></ol>" +
            "<li>Try to identify a probable aetiology.</li>" +
            "<ol type=\"a\"><li>Depigmented anaesthetic patches? Ulnar nerve thickening? </li>" +
            "<li>Scars on the forearm (trauma)?</li></ol>" +
            "<li>Offer to assess the patient’s QOL.</li></ol>";

    /**
     * Returned by GetFlashCardInfo(9, 4). Five prompts covering EXAM_9_4's four steps, with the
     * first split into hand posture and finger flexion.
     */
    private String FLASH_9_4 = "<ol type=\"1\"><li>Spread out the hands with palmar surface facing upwards.</li>" +
            "<li>Any degree of flexion in ring (and middle) fingers?</li>" +
            "<li>Ask the patient to flex and extend the fingers. </li>" +
            "<li>Note triggering & Extension will be painful.</li>" +
            "<li>Feel for a small tender nodule along the tendon (over the metacarpal heads).</li>" +
            "</ol>";

    /**
     * Returned by GetFlashCardInfo(10, 1). Nine prompts condensing EXAM_10_1's thirteen items.
     * Size, shape and surface merge into one line, and the skin and edge lines are dropped.
     */
    private String FLASH_10_1 = "<ol type=\"1\"><li>Site - in the midline & below the joint line.</li>" +
            "<li>Size, Shape, Surface.</li>" +
            "<li>Not attached to the skin or underlying muscle.</li>" +
            "<li>Soft.</li>" +
            "<li>Not Pulsatile.</li>" +
            "<li>Can be emptied to the knee joint.</li>" +
            "<li>Fluctuant.</li>" +
            "<li>Transilluminant.</li>" +
            "<li>Osteoarthritis features? </li></ol>";

    /**
     * Returned by GetFlashCardInfo(10, 2). Six prompts mirroring EXAM_10_2, with the same 4, 6 and
     * 3 lettered sub-lists. The straight apostrophe needs no escape inside a Java double-quoted
     * string.
     */
    private String FLASH_10_2 = "<ol type=\"1\"><li>Amputation stump.</li>" +
            "<ol type=\"a\"><li>Anatomical level of amputation.</li>" +
            "<li>Skin wound healed?</li>" +
            "<li>Exclude fixed flexion deformity (in below knee).</li>" +
            "<li>Skin freely movable?</li></ol>" +
            "<li>Scars of previous vascular bypass surgeries?</li>" +
            "<li>Pulses of the affected limb. </li>" +
            "<li>Contralateral limb. </li>" +
            "<ol type=\"a\"><li>Toes (Ischemic Ulcers, Gangrenous toes, Toe amputations).</li>" +
            "<li>Skin temperature.</li>" +
            "<li>CRFT.</li>" +
            "<li>Examine all peripheral pulses & comment on pulse volume.</li>" +
            "<li>Perform Buerger's test. </li>" +
            "<li>Auscultate for a femoral bruit.</li></ol>" +
            "<li>Nicotine stains?</li>" +
            "<li>Comorbidities associated with PVD.</li>" +
            "<ol type=\"a\"><li>Carotid bruit?</li>" +
            "<li>Deviated heaving apex?</li>" +
            "<li>Pulsatile epigastric lump (AAA)?</li></ol></ol>";

    /**
     * Returned by GetFlashCardInfo(10, 3). Six prompts. Unlike EXAM_10_3, the four lettered signs
     * hang under the second, cardinal-signs prompt.
     */
    private String FLASH_10_3 = "<ol type=\"1\"><li>Area affected? Up to which level?.</li>" +
            "<li>Cardinal signs of local inflammation.</li>" +
            "<ol type=\"a\"><li>Erythema - Area of redness? Distinct line of demarcation? </li>" +
            "<li>Warmth - Compare temperature of two limbs.</li>" +
            "<li>Tenderness - Firm pressure.</li>" +
            "<li>Oedema - Ankle or pedal pitting oedema? Non-pitting?</li></ol>" +
            "<li>Inguinal lymphadenopathy?</li>" +
            "<li>Systemic signs of inflammation.</li>" +
            "<ol type=\"a\"><li>Fever - Febrile or QHT.</li>" +
            "<li>Tachycardia</li></ol>" +
            "<li>Look for local complications</li>" +
            "<ol type=\"a\"><li>Blisters</li>" +
            "<li>Necrosis of skin</li></ol>" +
            "<li>Predisposing cause - chronic lymphoedema, immunodeficiency.</li></ol>";

    /**
     * Returned by GetFlashCardInfo(11, 1). Five prompts, one per step of EXAM_11_1.
     */
    private String FLASH_11_1 = "<ol type=\"1\"><li>Identify the site and morphology.</li>" +
            "<li>Functioning? (Effluent or Gas?).</li>" +
            "<li>Comment on the Effluent (Consistency, Colour, Amount).</li>" +
            "<li>Complications? (Offer removal of the bag).</li>" +
            "<li>Possible surgery? (Look at the abdominal scar/Perineal scar).</li></ol>";

    private String[] ANSWERS_12_2 = new String[]{"1. Reduction when necessary.\n" +
            "2. Immobilization when necessary.\n" +
            "3. Rehabilitation always.\n",

            "Using the Gustilo Classification.\n" +
                    "  \u2022\tGustilo I - Skin defect less than 1cm.\n" +
                    "  \u2022\tGustilo II - Skin defect between 1-10cm.\n" +
                    "  \u2022\tGustilo IIIa -Skin defect > 10cm & Primary approximation is feasible.\n" +
                    "  \u2022\tGustilo IIIb -Skin defect > 10cm & Primary approximation is not feasible.\n" +
                    "  \u2022\tGustilo IIIc -Any open fracture associated with a major vascular injury.\n",

            "1. Wound is kept covered with sterile dressing until the patient " +
                    "is transferred to the OT.\n" +
                    "2. Skin wound is explored to see the full extent.\n" +
                    "3. Wound is thoroughly washed with large amounts of Normal Saline.\n" +
                    "4. Wound is cleaned with Povidone iodine.\n" +
                    "5. All the devitalized tissue is excised (thorough debridement).\n" +
                    "6. Apply an external fixator or an above knee POP cast with a window.\n" +
                    "7. Do not suture the skin of wound and allow it to heal by secondary intention.\n" +
                    "8. Later close the wound with skin grafts/ flaps.\n",

            "POP is applied extending from the groin to metatarsal heads without incorporating " +
                    "metatarsophalangeal joints. Anterior superior iliac spine, Patella and the tip of the " +
                    "second toe should be in one straight line. To achieve that knee is slightly flexed and " +
                    "the ankle is flexed to 90 degrees. A window is cut over the wound of the open fracture " +
                    "to allow cleaning and dressing.",

            "1. Allow early mobilization.\n" +
                    "2. Allow skin grafting.\n",

            "1. Undisplaced linear fracture.\n" +
                    "2. Comminuted fracture.\n" +
                    "3. Displaced transverse fracture.\n",

            "1. Undisplaced linear fracture - POP cylinder for 6 weeks.\n" +
                    "2. Comminuted fracture - Patellectomy.\n" +
                    "3. Displaced transverse fracture - Open reduction and " +
                    "internal fixation with tension band wiring.\n",

            "It is used in the conservative management of extracapsular " +
                    "fractures of neck of the femur.",

            "Intracapsular fractures\n" +
                    "  1. Lag screws (Young).\n" +
                    "  2. Austin Moor Hemiarthroplasty (Elderly).\n" +
                    " \n" +
                    "Extracapsular fractures.\n" +
                    "  3. Dynamic Hip Screws (DHS).\n" +
                    "  4. Non rotator boot with sliding skeletal traction using a tibial pin.\n",

            "Weber’s classification."
    };

    /**
     * Returned by GetAnswerInfo(13, 1). Eight answers paired with QUESTIONS_13_1. The fifth lists
     * seven indications, the longest list in this array.
     */
    private String[] ANSWERS_13_1 = new String[]{"1. Unilateral frame.\n" +
            "2. Cylindrical frame (Llizarov).\n",

            "Screw threaded half pins are inserted from one side of the " +
                    "bone and they are anchored to a rigid external bar.",

            "Thin transfixation wires are inserted through the bone and " +
                    "they are attached to fixator rings which are interconnected by longitudinal metal rods. ",

            "1. Plate & Screws.\n" +
                    "2. Intramedullary nails (K nails).\n" +
                    "3. Compression screw plates.\n",

            "1. For severe open fractures in tibia (Gustilo 3b ,3c).\n" +
                    "2. For open fractures with bony loss.\n" +
                    "3. For closed fractures with severe soft tissue injury.\n" +
                    "4. For compartment syndrome after fasciotomy.\n" +
                    "5. As an adjunct to internal fixation.\n" +
                    "6. For unstable pelvic fractures (in damage control surgery).\n" +
                    "7. For limb lengthening & bone transport.\n",

            "1. More comfortable.\n" +
                    "2. Early Mobilization possible.\n" +
                    "3. Less joint stiffness & DVT risk.\n" +
                    "4. Allow management of other injuries/ wounds.\n" +
                    "5. Allow skin grafting.\n",

            "1. Can use in open or infected fractures.\n" +
                    "2. Less expensive.\n" +
                    "3. Need less expertise.\n",

            "1. Pin site infection.\n" +
                    "2. Pin loosening.\n" +
                    "3. Non union.\n" +
                    "4. Neurovascular damage.\n" +
                    "5. Chronic pain.\n" +
                    "6. Joint stiffness.\n"
    };

    /**
     * Returned by GetAnswerInfo(14, 1). Eight answers. The seventh gives three volume thresholds:
     * 1000 ml at first, 1500 ml in the first hour, or more than 200 ml for four consecutive hours.
     * By the third, 250 ml in each of four hours qualifies.
     */
    private String[] ANSWERS_14_1 = new String[]{"1. Drainage of haemothorax, \n" +
            "2. Drainage of Empyema (Pyothorax).\n" +
            "3. Drainage of large pneumothorax.\n" +
            "4. Drainage of large pleural effusion.\n" +
            "5. Flail chest / pulmonary contusion requiring ventilator support.\n" +
            "6. Prophylactically in a patient with chest trauma before transportation.\n",

            "1. Infection over the insertion site.\n" +
                    "2. Uncontrolled bleeding diathesis.\n",

            "At the safe triangle (Between the anterior axillary line, " +
                    "mid axillary line and the upper border of the fifth rib).",

            "1. Take informed consent.\n" +
                    "2. Obtain the pre-procedure chest X-ray.\n" +
                    "3. Mark the site of insertion in safe triangle.\n" +
                    "4. Position the patient-supine with elevated head, and ask the patient " +
                    "to put the arm over the head to open up the ribs.\n" +
                    "5. Clean and drape the patient.\n" +
                    "6. Anesthetize with 2% Lignocaine down to the parietal pleura.\n" +
                    "7. Make a small incision close to upper border of fifth rib.\n" +
                    "8. Extend the tract using an artery forcep and enter the pleural cavity " +
                    "puncturing the parietal pleura.\n" +
                    "9. Insert a finger and confirm the entry to the pleural cavity.\n" +
                    "10. Insert the IC tube and connect to the underwater sealed chest drain.\n" +
                    "11. Suture the tube with non-absorbable sutures.\n" +
                    "12. Obtain the post-procedure Chest X-ray.\n",

            "1. Keep the patient propped up.\n" +
                    "2. Keep the bottle at a lower level.\n" +
                    "3. Look for fluid swing.\n" +
                    "4. Check the amount and colour of the fluid or check for bubbling in case of a pneumothorax.\n" +
                    "5. Reassess patient’s clinical state (RR, chest expansion, percussion, air entry)\n" +
                    "6. Never clamp the tube.\n",

            "1. Malposition of the tube.\n" +
                    "2. Obstructed tube – Blood clot.\n" +
                    "3. Kinked tube – too long tube.\n",

            "1. Initial drainage more than 1000ml (in trauma).\n" +
                    "2. Drainage is more than 1500ml in first hour.\n" +
                    "3. Drainage is more than 200ml for four consecutive hours.\n",

            "1. Hydrothorax - When the drainage is minimal (<20ml/24h).\n" +
                    "2. Pneumothorax – When the bubbling is stopped even with coughing.\n" +
                    "3. Radiological evidence of fully expanded lungs.\n"
    };

/*
 * Stored case text (presentations, flashcards, questions) and the lookup methods that pick
 * examination, presentation, flashcard, answer and question content by section and item number.
 */

    private String FLASH_12_1 = "<ol type=\"1\"><li>Complete POP or a Backslab?</li><li>Above elbow POP cast or a below elbow cast?</li>"
            + "<li>If it is a below elbow POP, Colles\u2019 POP cast? or Scaphoid POP cast?</li><li>If it is an above elbow POP cast - fracture in radius or Ulnar.</li><li>Exclude compartment syndrome.</li></ol>";

    /**
     * Returned by GetFlashCardInfo(12, 2). Four prompts. The second is split across two literals,
     * and the second piece starts with a space so the words stay apart.
     */
    private String FLASH_12_2 = "<ol type=\"1\"><li>Complete POP or a Backslab?</li><li>Above knee POP cast?"
            + " POP cylinder? POP boot?</li><li>If not, a non rotator POP boot?</li><li>Exclude compartment syndrome</li></ol>";

    /**
     * Returned by GetFlashCardInfo(13, 1). Six prompts: EXAM_13_1's five steps, with bones and
     * fracture site on separate lines.
     */
    private String FLASH_13_1 = "<ol type=\"1\"><li>Type of EF.</li><li>Bones involved.</li><li>Fracture site.</li>"
            + "<li>Shortening of the affected limb? Bony loss? Skin grafts?</li><li>Pin site infection?</li><li>Joint stiffness?</li></ol>";

    /**
     * Returned by GetFlashCardInfo(14, 1). Five prompts: EXAM_14_1's four steps, with the first
     * split into inspecting the drain and commenting on it.
     */
    private String FLASH_14_1 = "<ol type=\"1\"><li>Inspect the IC tube & drain.</li><li>Comment on its side, volume and colour of the drainage.</li>"
            + "<li>Swinging fluid column? If not ask to cough.</li><li>Surgical emphysema?</li><li>Auscultate the lungs.</li></ol>";

    /**
     * Returns the examination HTML for the case at (section, item), or an empty String for any
     * other pair. Both numbers must match and start from 1. For example, (9, 3) passes every
     * section 1 to 8 test, fails (9, 1) and (9, 2), and returns EXAM_9_3. Pairs such as (9, 5),
     * (15, 1), (0, 0) or negative values run through the whole chain and get the default.
     */
    public String GetExamnationInfo(int section, int item) {
        // The default for unmatched pairs. Because it is "" and not null, a caller can call
        // length() or render the result without a null check; an empty result is the only sign
        // that a pair is unknown.
        String text = "";

        // Branches test section, then item, and stop at the first match. No pair appears twice, so
        // branch order affects only how many comparisons run, not the result. Appending "" leaves
        // the text unchanged. A new case needs a field and an else-if here and in the four sibling
        // lookups; a lookup that is missed returns its empty default for the new pair.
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

        // Holds either the matched field's text or the empty default set before the chain.
        return text;
    }

    /**
     * Returns the model presentation HTML for (section, item). It recognises exactly the 32 pairs
     * that GetExamnationInfo does, so every pair with examination text also has a presentation,
     * and any other pair gives "".
     */
    public String GetPresentationInfo(int section, int item) {
        // An unknown pair leaves this empty String in place, so the caller gets "" rather than
        // null.
        String text = "";

        // Same first-match chain as GetExamnationInfo. Some pairs return several alternatives in
        // one value: (2, 1) gives four ulcer presentations in one list and (7, 1) three scrotal
        // ones in separate blocks. Appending "" does not change the text.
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

        // Either the matched presentation or the empty default.
        return text;
    }

    /**
     * Returns the condensed flashcard HTML for (section, item) over the same 32 pairs as the other
     * lookups, or "" for anything else. For example, (3, 1) returns FLASH_3_1, the twelve-prompt
     * card labelled F1 to H.
     */
    public String GetFlashCardInfo(int section, int item) {
        // Default returned when no branch matches; "" keeps the return value non-null for unknown
        // pairs.
        String text = "";

        // First-match chain over section, then item, in the same order as the other four lookups.
        // Keeping the five chains in the same order makes a missing branch easy to spot when a
        // case is added.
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
        // Either the matched flashcard or the empty default.
        return text;
    }

    /**
     * Returns the plain-text answers for (section, item), with element i answering element i of
     * GetQuestionInfo for the same pair. The two arrays have equal lengths for all 32 pairs, for
     * example 5 for (1, 1) and 16 for (10, 2). Unknown pairs return a zero-length array.
     */
    public String[] GetAnswerInfo(int section, int item) {
        // A new zero-length array on every call, so an unknown pair gives length 0 and a loop over
        // the result runs no times. It is allocated even when a branch then replaces it.
        String[] texts = new String[0];

        // Each branch assigns the field itself, not a copy. The caller holds the same array this
        // instance keeps, so writing into element 0 of the result for (1, 1) changes what later
        // calls for (1, 1) on this instance return.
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
        // Either a case's answer array or the zero-length default.
        return texts;
    }

    /**
     * Returns the numbered question strings for (section, item), or a zero-length array for any
     * pair outside the 32 listed. The numbers shown to the user come from the text prefixes, not
     * from the array index.
     */
    public String[] GetQuestionInfo(int section, int item) {
        // Zero-length default, created on each call, for pairs that match no branch; callers get
        // an empty array, not null.
        String[] texts = new String[0];

        // Same pair order as GetAnswerInfo. The two chains must map each pair to the question and
        // answer arrays of the same case, or answers are shown against the wrong questions. The
        // field is returned by reference, as in GetAnswerInfo.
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
        // Either a case's question array or the zero-length default.
        return texts;
    }
}
