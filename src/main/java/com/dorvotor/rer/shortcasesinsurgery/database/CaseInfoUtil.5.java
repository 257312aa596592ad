package com.dorvotor.rer.shortcasesinsurgery.database;

/**
 * Each answer list below is a plain String array with no key, so an entry's position is the only
 * link between that entry and anything outside this class. Inserting, removing or reordering an
 * entry shifts every later index by one. These are instance fields, so each new CaseInfoUtil
 * allocates its own arrays, while the string literals inside them are interned constants shared
 * across instances. A comma after the last element is legal Java and adds no element. Several
 * entries contain curly apostrophes and en dashes, so the compiler's source encoding must match
 * the file's encoding for those characters to come through unchanged.
 */
public class CaseInfoUtil {

    /**
     * There are six entries, indices 0 to 5. Every numbered list ends with "\n" after its last
     * item, while the prose answer at index 2 does not. New entries should follow the same
     * pattern, which the other arrays share.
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
     * There are ten entries, indices 0 to 9. Entries 5, 6 and 7 open with "Because" or "She" and
     * name no subject, so only their index ties them to anything. Entry 9 describes the technique
     * listed as the third item of entry 8. Numbered lists such as entries 4 and 8 end with "\n",
     * while prose entries end without one.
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
     * There are seven entries, indices 0 to 6. Entry 3 gives three successive 80% figures, and
     * each applies to the subset named in the line before it. Those lines therefore can't be
     * reordered independently.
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
     * There are eleven entries, indices 0 to 10. The last two are bare percentages ("80%." and
     * "50%.") with no subject of their own. Their meaning rests entirely on their indices, 9 and
     * 10.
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
     * There are eight entries, indices 0 to 7. Entries 5 and 6 end with "\n" even though entry 6
     * is two plain sentences rather than a numbered list. Entry 1 is prose and has no trailing
     * newline.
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
     * There are seven entries, indices 0 to 6. Entry 1 lists grades C0 to C6 on eight lines
     * because C4 splits into C4a and C4b: seven grades, eight lines. Entry 3 nests lettered
     * sub-items with two leading spaces under item 3. Entry 6 is prose and has no trailing "\n".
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
     * There are eleven entries, indices 0 to 10. Entry 4 explains a consequence of the first item
     * listed in entry 3, the palmar cutaneous branch, so the two must stay in that order. Entry 1
     * uses "label - value" lines rather than numbered items.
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
     * There are six entries, indices 0 to 5. Entry 1 is the single word "None.", which carries no
     * meaning apart from its index.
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
     * There are ten entries, indices 0 to 9. Entry 4 explains the claim in entry 3 without naming
     * it ("In higher lesions"), and entry 5 builds on both. Keep these three in this order. Entry
     * 7 describes the thumb compensation for Adductor Pollicis, which appears as the last item of
     * entry 6.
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
     * There are five entries, indices 0 to 4. Only entries 2 and 3 are numbered lists. Entry 4 is
     * two sentences and still ends with "\n".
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
     * There are eight entries, indices 0 to 7. Entry 0 gives five boundaries in the fixed order
     * superomedial, superolateral, inferomedial, inferolateral, then roof. Entry 6 is two
     * sentences joined and terminated by "\n", not a numbered list.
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
     * This array has sixteen entries, indices 0 to 15, the most of any here. Entries 3, 4 and 5
     * run from the general definition to the dry form and then the wet form. Entries 8 and 9 give
     * the definition and then the staged grading. Keep each group adjacent when editing. Sub-items
     * are indented with one or two spaces rather than tabs: roman sub-items in entry 13 use one
     * space and the IIa/IIb lines in entry 9 use two.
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
     * There are nine entries, indices 0 to 8. Unlike the other arrays, most list items here have
     * no closing full stop, and entry 0 has neither a full stop nor a newline. Item 4 of entry 5
     * carries an unnumbered continuation line before item 5. Entry 7 uses letters "a." and "b."
     * rather than numbers.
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
     * There are six entries, indices 0 to 5. Sub-items are indented with tab characters: three
     * tabs for lettered items and six for roman numerals. The numerals are right-aligned by
     * leading spaces (" i.", " ii.", "iii.", " iv."), so their alignment depends on the tab width
     * wherever the text is shown. Entry 5 separates its Early and Late groups with an empty "\n"
     * line.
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
     * There are fifteen entries, indices 0 to 14. Entry 1 is defined only against entry 0
     * ("reversed Colles’ fracture"), so the two must stay adjacent. Entries 5 to 7 follow one
     * fracture from signs to imaging to complication, and entries 13 and 14 go from definition to
     * treatment. Entries 8 and 9 mirror each other: ulna with the superior joint, then radius with
     * the inferior joint. The Early/Late blocks in entry 4 have no blank line between them, unlike
     * ANSWERS_11_1.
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
}
