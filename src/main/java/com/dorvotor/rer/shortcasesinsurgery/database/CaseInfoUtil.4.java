package com.dorvotor.rer.shortcasesinsurgery.database;

/**
 * Holds the question and answer string arrays used for the surgical case study content.
 */
public class CaseInfoUtil {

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
     * Each field is named QUESTIONS_<case id>_<page>, following the comment above the 9/3 array.
     * The fields are instance fields, neither static nor final. Every CaseInfoUtil object
     * therefore builds its own copies of all these arrays when it is constructed. Code in this
     * class can also reassign a field or overwrite its elements.
     */
    private String[] QUESTIONS_9_4 = {
            "1. What is the scientific name for \"trigger finger\"?",
            "2. What is the pathophysiology?",
            "3. What are the causes?",
            "4. What are the non-surgical treatment options?",
            "5. What is the surgical treatment?",
    };

    /**
     * The "1." to "8." prefixes are typed into the text and are not computed from the index, so
     * element i always reads as number i + 1. Inserting or removing a question means renumbering
     * every later string by hand, or the shown numbers drift from the order.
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
     * With 16 entries this is the longest questions array. Index 0 is "1." and index 15 is "16.".
     * Adding a question at index 2 would mean editing the prefixes of the 14 strings after it.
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
     * The comma after the last element is allowed by Java array initialisers and does not add an
     * empty ninth-plus-one entry. This array holds exactly 9 strings.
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
     * The element count is set by the initialiser alone, here 6 questions. Any code that indexes
     * this array must stay below 6.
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
     * Text inside the quotes, including trailing spaces and repeated punctuation, is kept exactly
     * as written. Nothing here trims or normalises it.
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
     * The questions for page 2 of case 12 are numbered 1 to 10 in the text. That matches the 10
     * elements, one question per element.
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
     * Each question is one element. Abbreviations such as EF and IF are plain text, explained only
     * by an earlier question in the same array.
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
     * Questions in this array are numbered "1." to "8.". Keep that numbering in step with the
     * element order when editing.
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
     * Answers, unlike questions, carry no leading number, so their position in the array is the
     * only ordering they have. An answer that spans several sentences is still one element. Here
     * "\n" plus a compile-time + join puts the second paragraph of the last answer on its own
     * line.
     */
    private String[] ANSWERS_1_2 = {
            "It is a benign tumour that consists of mature fat cells.",
            "It is characterized by multiple painful lipomas.",
            "No. But liposarcoma can occur de novo.",
            "Usually by reassurance.\n" +
                    "But surgery is offered if the patient complains of pain or if it is cosmetically unacceptable. It is removed by either simple surgical excision under LA or suction lipolysis after obtaining the consent.",
    };

    /**
     * One element is one answer, not one point. The first entry lists two cyst types joined with
     * "\n" but counts as a single element, so this array holds 5 strings even though the text
     * lists more items. Adjacent literals joined with + form a single constant string, with no
     * separator beyond the explicit "\n".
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
     * Multi-point answers end with a trailing "\n" after their last point, while single-sentence
     * answers do not. The end of a string therefore differs between the two kinds.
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
     * The 7 answers mix single sentences with numbered lists. Numbered lists are built one line
     * per literal, each ending in "\n", so adding a point means adding a literal and a "+" in the
     * same style.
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
     * The last element has no trailing comma and no final "\n", unlike the other list answers. The
     * array still holds 9 entries. The sub-lines under the classification answer are indented with
     * leading spaces inside the strings, so changing that padding changes the visible indentation.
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
     * The dosing answer is a single plain string. Its numbers are answer text and are not read or
     * parsed as values by anything in this class.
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
     * Each answer is one element, 7 in all. Numbering such as "1." inside an answer counts points
     * within that answer and is unrelated to the element's index.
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
     * The nested list in the last answer aligns the roman numerals with runs of spaces before
     * "i.", "ii." and "iii.". The padding differs per line so the dots line up, and editing one
     * line's spaces breaks that alignment.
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
     * The sixth answer is the short string "1%.". Its percent sign is plain text and is never used
     * as a format specifier by anything in this class.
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
}
