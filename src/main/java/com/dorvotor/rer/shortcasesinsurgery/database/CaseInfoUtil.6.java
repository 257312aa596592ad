package com.dorvotor.rer.shortcasesinsurgery.database;

/**
 * Holds fixed checklist and answer text as private instance fields; nothing here is computed. The
 * FLASH_ fields are HTML fragments made of ordered and unordered lists. The ANSWERS_ arrays are
 * plain text that relies on "\n" for line breaks. Keep each field in its own format: tags in an
 * ANSWERS_ element are not treated as markup, and in a FLASH_ field "\n" does not start a new
 * line. The string fields are compile-time constant expressions, so their text is interned. The
 * arrays are not: each new CaseInfoUtil allocates its own arrays, so changing an element in one
 * instance leaves other instances unchanged.
 */
public class CaseInfoUtil {

    /**
     * The five leading "S" terms are bolded one letter at a time. Each <b> wraps a single capital,
     * so each tag pair must stay around its own letter.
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
     * The items follow the order of the headings in FLASH_1_1, one item per heading from Site
     * through Transillumination. FLASH_1_3 to FLASH_1_5 keep the same order, merging or splitting
     * a few headings. A new item belongs at its heading's position so the lists can be compared
     * line by line.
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
     * Lettered sub-lists (type="a") sit between numbered items at the same level. The trailing
     * "</ol></ol>" closes the last lettered list and then the outer numbered list. Dropping either
     * tag breaks the nesting of everything after it.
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

    private String FLASH_2_1 = "<ol type=\"1\"><li>Site, Size, Margin.</li>" +
            "<li>Discharge?</li>" +
            "<li>Edge, Floor.</li>" +
            "<li>Palpate with gloves - Ulcer margin, Edge & Base.</li>" +
            "<li>Palpate without gloves - Skin temperature, Regional lymphadenopathy, Peripheral pulses, Sensation and JPS.</li>" +
            "</ol>";

    /**
     * The heading "4-2-4 EH" counts the list below: four F items, two B items, four F items again,
     * then E and H. The repeated F1 to F4 labels are deliberate. Adding or removing a step means
     * changing the heading count and the labels as well.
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

    private String FLASH_3_2 = "<ol type=\"1\"><li>Stridor?</li>" +
            "<li>Hoarseness of voice?</li>" +
            "<li>Drainage - When last emptied? Colour? Volume? Functioning?</li>" +
            "<li>Offer to inspect the scar.</li>" +
            "<li>Elicit Chvostek’s sign.</li>" +
            "</ol>";

    /**
     * Three bold phases (seated, supine, seated again), each followed by its own square-bullet
     * sub-list. The order matches the positions the patient is moved through.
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
     * The three nerve items are repeated word for word in FLASH_4_3. The two are separate
     * literals, so a change to one does not reach the other.
     */
    private String FLASH_4_2 = "<ol type=\"1\"><li>Examine the scar for early wound related complications. </li>" +
            "<li>Drain - functioning? Volume? Colour? When last emptied?</li>" +
            "<li>Examine the contralateral breast and both axillae. Any lumps or lymph nodes?</li>" +
            "<li>Nerve injuries?</li>" +
            "<ol type=\"a\"><li>Intercostobrachial. </li>" +
            "<li>Long Thoracic. </li>" +
            "<li>Thoracodorsal. </li></ol></ol>";

    /**
     * Extends the nerve checks shared with FLASH_4_2 with a lettered list of metastatic signs. The
     * final "</ol></ol>" closes that sub-list and the outer list.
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

    private String FLASH_4_4 = "<ol type=\"1\"><li>Expose.</li>" +
            "<li>Unilateral or bilateral?</li>" +
            "<li>Painful or Painless?</li>" +
            "<li>Changes of the overlying skin or nipple?</li>" +
            "<li>Any palpable lump? Axillary nodes?</li>" +
            "<li>Look for a probable cause (CLCD signs, testicular cause, drug history).</li></ol>";

    /**
     * Items 3 to 5 depend on one another. The standing check in item 4 applies only if the cough
     * in item 3 has not shown the hernia. Item 5 applies once it is visible. Keep these three in
     * this order.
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
     * The "\n" here sits inside HTML, where a source line break renders as ordinary whitespace.
     * The bold note therefore stays within the same list item.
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
     * The lettered sub-steps belong to the seventh item and apply only when the lump fully
     * reduces, as its italic "ONLY IF" states. Moving the sub-list under another item changes that
     * condition.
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

    private String FLASH_6_1 = "<ol type=\"1\"><li>Lump as usual (Site, Size, Shape, Surface, Consistency, Margins).</li>" +
            "<li>Skin attachment.</li>" +
            "<li>Muscle attachment (Masseter) - clench the teeth.</li>" +
            "<li>Open the mouth, </li>" +
            "<ul style=\"list-style-type:square\"><li>Duct opening - Inflammation or pus?</li>" +
            "<li>Bulging of the tonsil?</li></ul>" +
            "<li>Facial nerve affected?</li>" +
            "<li>Cervical Lymphadenopathy?</li>" +
            "<li>Offer to palpate the parotid duct for a stone.</li></ol>";

    private String FLASH_6_2 = "<ol type=\"1\"><li>Examine the lump as usual.</li>" +
            "<li>Skin attachment.</li>" +
            "<li>Muscle attachment (Myelohyoid). </li>" +
            "<li>Look for the opening of the Submandibular duct - Inflammation or pus?</li>" +
            "<li>Cervical Lymphadenopathy.</li>" +
            "<li>Bimanually palpable? </li>" +
            "<li>Palpate along the submandibular duct for a stone.</li></ol>";

    private String FLASH_7_1 = "<ol type=\"1\"><li>Scrotal lump or inguino-scrotal lump?</li>" +
            "<li>Testis separately palpable?</li>" +
            "<li>Is there a distinct gap between testis and the lump?</li>" +
            "<li>Cross fluctuation. </li>" +
            "<li>Transillumination.</li>" +
            "<li>Contralateral hemiscrotum.</li>" +
            "<li>Co-existing inguinal hernia or varicocele?</li></ol>";

    /**
     * Three separate lists under the Erect, Supine and Erect headings. Each restarts its numbering
     * at 1 because each is its own <ol>. Merging them would number straight through.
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
     * The five numbered items from the muscle check onward each carry their own lettered sub-list.
     * Each of those closes with "</ol>" before the next numbered item opens. Only the final pair
     * closes the outer list.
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
     * The sensory sub-list separates high lesions from low lesions. Keep the two lines together so
     * the contrast stays in one place.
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

    private String FLASH_9_4 = "<ol type=\"1\"><li>Spread out the hands with palmar surface facing upwards.</li>" +
            "<li>Any degree of flexion in ring (and middle) fingers?</li>" +
            "<li>Ask the patient to flex and extend the fingers. </li>" +
            "<li>Note triggering & Extension will be painful.</li>" +
            "<li>Feel for a small tender nodule along the tendon (over the metacarpal heads).</li>" +
            "</ol>";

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
     * Two lettered sub-lists split the first limb from the contralateral one. The last sub-list
     * closes together with the outer list.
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
     * Eight position-indexed elements. The first names two frame types in order, and the second
     * and third describe those two types in the same order. Keep these three together and in that
     * sequence. Multi-line answers end with "\n"; the two single-sentence descriptions do not.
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
     * Eight position-indexed elements. The third names the insertion site, and the fourth
     * element's steps 3 and 7 refer back to it through the "safe triangle" and the "fifth rib".
     * Edit these together. The fourth element counts to 12 inside one string, so adding a step
     * means renumbering every later line by hand.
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
}
