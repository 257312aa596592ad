package com.dorvotor.rer.shortcasesinsurgery.database;

/**
 * Holds case texts as fields and has no methods. Each PRESEN_ string is an HTML fragment, and each
 * QUESTIONS_ array is a list of display lines. The fields are per instance and not final. Each new
 * CaseInfoUtil therefore builds its own question arrays, and changing an element affects only that
 * instance. The string literals themselves are interned and shared by all instances.
 */
public class CaseInfoUtil {
	/**
	 * The two numbers in each name group the texts. The first is shared by the presentations and
	 * question lists on one topic: 3 is thyroid and 4 is breast. The second counts within that
	 * topic. Keep both numbers matching when adding a case, or a presentation and its questions no
	 * longer line up by name.
	 */
	private String PRESEN_3_1 = "<div>This patient is having a lump in the antero-inferior aspect of the neck which moves up with deglutition. There are no visible surgical scars in the neck or dilated neck veins and Pemberton’s sign is negative. Lump is firm in consistency and its surface is nodular with a prominent nodule in the right upper lobe. There is no cervical lymphadenopathy. Its lower border can be felt, trachea is deviated to the left side and the right carotid pulse is deviated posterolaterally. There is no bruit. She is clinically euthyroid and there are no thyroid eye signs.</div><br><div>So my probable diagnosis is a clinically euthyroid longstanding Multinodular Goiter (MNG) without retrosternal extension. I would like to investigate her with a thyroid profile, USS neck and FNAC of the prominent nodule to decide on further management. </div>";
	/**
	 * Presentation text is HTML, with paragraphs in div and breaks in br. It keeps its layout only
	 * where it is rendered as HTML; shown as plain text, the tags appear literally. The
	 * typographic apostrophes (’) here and below need the source to be compiled with an encoding
	 * that holds them, such as UTF-8. Otherwise they come out as different characters.
	 */
	private String PRESEN_3_2 = "<div>I examined this patient who had undergone a thyroidectomy one day before. Her general condition is good and has no stridor or hoarseness of voice. The drain has been last emptied eight hours before and it has about 2ml of drainage and is functioning. Chvostek’s sign is negative. I would like to remove the dressing to inspect the surgical scar.</div>";

	/**
	 * Opens with a bold instruction line before the spoken presentation. The staging uses sub
	 * tags, so T2N1Mx shows the 2, 1 and x as subscripts only when rendered as HTML.
	 */
	private String PRESEN_4_1 = "<div><b>At the end of the examination, come to a clinical staging depending on your findings.</b></div><br><div>On inspection there is no breast asymmetry, tethering, any skin or nipple changes. She is having a lump in the upper outer quadrant of her right breast measuring about 3cm x 4cm x 4cm in size. It is hard in consistency, irregular in shape and margins are ill defined. It is not attached to the skin or the underlying muscles. There is a hard, mobile solitary lymph node in right axilla in the anterior group. Left breast and left axilla is clinically normal.</div><div>My clinical staging is <b>T<sub>2</sub>N<sub>1</sub>M<sub>x</sub></b> and I would like to complete the triple assessment and proceed.</div>";
	private String PRESEN_4_2 = "<div>I examined this patient who has undergone a right sided simple mastectomy recently. The wound is still covered with a plaster and I would like to remove it to examine for early wound related complications. The drain has red/pink colour drainage of 50ml and it is functioning. There are no palpable lumps in the contralateral breast or axilla. Intercostobrachial nerve, Long thoracic nerve and Thoracodorsal nerve on the right side is clinically intact.</div>";
	private String PRESEN_4_3 = "<div>I examined this lady who has undergone a right sided mastectomy 6 months ago. The scar is completely healed and there is no hypertrophic scar or keloid formation. There are no visible radiotherapy marks. There are no palpable lumps or lymph nodes in contralateral breast and axilla. There is no lymphoedma of the ipsilateral upper limb and the right intercostobrachial nerve, long thoracic nerve and thoracodorsal nerve are clinically intact. There are no clinical features suggestive of the metastatic disease. </div>";
	private String PRESEN_4_4 = "<div>This patient has painless bilateral enlargement of breasts. There are no nipple changes or palpable lumps and the overlying skin is normal. There are no signs of alcoholic liver disease or thyroid dysfunction. External genitalia are clinically normal with no evidence of testicular atrophy or testicular tumours. I would like to take a brief drug history to find out a probable aetiology for gynaecomastia. </div>";

	private String PRESEN_5_1 = "<div>This patient has got a globular shaped lump in the right groin region. It has visible and expansile cough impulse. The hernia can be completely reduced and cannot be controlled by applying firm pressure over the deep inguinal ring. He has got no phimosis and there are no coexisting scrotal lumps. The contralateral groin is normal. So my probable diagnosis is uncomplicated right sided direct inguinal hernia and I would like to offer him inguinal hernia repair under spinal anaesthesia.</div>";
	private String PRESEN_5_2 = "<div>There is a hemispherical lump over the left inguinal region which is approximately 2 cm in diameter. It has no expansile cough reflex and it is irreducible. It is neck is located below and lateral to the pubic tubercle. So my probable diagnosis is obstructed femoral hernia.</div>";
	private String PRESEN_5_3 = "<div>I examined the abdomen of this middle-aged overweight female who is having a lump at the umbilicus. There is a globular shaped lump measuring 2 cm in diameter near the superior edge of the umbilicus and the umbilicus is pushed aside forming a crescent shaped pit below it. There are no overlying scars and the pit is deep but clean, with no foul-smelling discharge.  Patient cannot reduce the lump and there is no expansile cough impulse. But it is not tender to touch. There are no coexisting inguinal herniae or divarication of recti and the rest of the abdominal examination is unremarkable. </div><div>So my probable diagnosis is irreducible paraumbilical hernia.</div>";

	/**
	 * The conclusion is wrapped in b so it stands out. The same pattern is used for the Colles’
	 * POP conclusion.
	 */
	private String PRESEN_6_1 = "<div>There is a hemispherical lump in the right preauricular area which is 2.5 cm in diameter. It is of firm consistency with regular surface and distinct margins. The lump is not attached to skin or underlying Masseter. Facial Nerve is intact and there is no cervical lymphadenopathy. So my clinical diagnosis is a benign parotid tumour most probably a <b>pleomorphic adenoma.</b></div>";
	private String PRESEN_6_2 = "<div>There is an oval shaped lump in the right submandibular fossa which is 2 cm x 3 cm in size. It is of firm consistency with regular surface and distinct margins. The lump is not attached to skin, but to the underlying Myelohyoid. There is no cervical lymphadenopathy. The lump is bimanually palpable and I could not feel any stone along the submandibular duct. So my clinical diagnosis is a submandibular gland tumour.</div>";

	/**
	 * This one string holds three alternative presentations: Hydrocele, Epididymal Cyst and Cyst
	 * of the Cord. Each is headed in bold and separated from the next by two br elements.
	 * Splitting them into separate fields would change the number of texts for this case from one
	 * to three.
	 */
	private String PRESEN_7_1 = "<div><b>Hydrocele</b><br>He is having a lump confined to the right hemiscrotum which is fluctuant and transilluminant. The right testis cannot be separately palpable (The Left hemiscrotum and testis is normal and he does not have coexisting inguinal hernia or varicocele).</div><br><br><div><b>Epididymal Cyst</b><br>This patient is having a lump confined to right hemiscrotum which is fluctuant and brilliantly transilluminant. The right testis is separately palpable and there is no distinct gap between the lump and testis.</div><br><br><div><b>Cyst of the Cord</b><br>He is having a lump confined to the right hemiscrotum which is fluctuant and brilliantly transilluminant. The right testis is separately palpable and there is a distinct gap between the lump and testis.</div>";

	private String PRESEN_8_1 = "<div>He is having dilated torturous veins involving the antero-medial aspect of his right lower limb and there is lump in the right femoral triangle with a cough impulse and fluid thrill most probably a saphinavarix. I did not notice any blow-outs and the tap test is positive. There is pigmentation, lipodermatosclerosis and a superficial ulcer on the Gaiter’s area. He has got both saphenofemoral and perforator incompetence. I would like to do Perthe’s test to assess the integrity of the deep veins.</div>";

	private String PRESEN_9_1 = "<div>This patient who presented with tingling sensation of hands, has bilateral thenar muscle wasting but there is no wasting of hypothenar eminence or dorsal guttering. There are no visible surgical scars, suggestive of previous carpal tunnel decompression surgery. Her opposition of the thumbs is weak and the pen touch test is positive, but there is no weakness in finger adduction or extension. There is an area of sensory loss over the palmar aspect of the lateral three and half fingers and no other areas of sensory loss. Tinel’s test and Phalen’s test are positive. So my tentative diagnosis is bilateral Carpal Tunnel Syndrome (CTS) and I would like to assess her functional disability and probable aetiology.</div>";
	private String PRESEN_9_2 = "<div>There is a wrist drop in the right side compared to the left side and he cannot extend the wrist or fingers at metacarpophalangeal joints against resistance. Extension of the elbow is weak as well as the flexion of elbow in the semi-pronated position compared to the other side. Supination is also impaired with extended elbow against resistance. There is an area of sensory loss over the dorsal aspect of the 1st web space.  Opposition of thumb, adduction and abduction of the fingers are intact. So my probable diagnosis is right sided radial nerve palsy.</div>";
	private String PRESEN_9_3 = "<div>There is marked clawing of the ring and little fingers of the right hand and there is wasting of hypothenar eminence with dorsal guttering, but the thenar eminence is not affected. The actions of palmar and dorsal interossei are impaired and Froment’s sign is positive. Opposition of the thumb and finger extension is intact. There is an area of sensory loss over the palmar aspect of the medial side of the hand and medial one and half fingers. There is no hypopigmented patches or ulnar nerve thickening and there are no visible scars on the forearm. So my tentative diagnosis is right sided Ulnar nerve palsy, probably a lower lesion.</div>";
	private String PRESEN_9_4 = "<div>This patient is having difficulty in extending the ring finger of the right hand after flexion and there is a sudden extension when attempting to do so. There is a small tender nodule over the 4th metacarpal head of the right hand. So, my probable diagnosis is stenosing tenosynovitis in the right ring finger. </div>";

	/**
	 * Two div blocks, findings then diagnosis, so the diagnosis renders as its own paragraph.
	 */
	private String PRESEN_10_1 = "<div>This patient has a hemispherical shaped lump measuring 4 cm in diameter, over the left popliteal fossa in the midline below the line of the knee joint. Surface is smooth, edge is well defined and it is not attached to the skin or the underlying muscle. It is soft in consistency, fluctuant and transilluminant. It can be emptied to the knee joint and it is not pulsatile. There is no lump over the right side and both of the knee joints show degenerative features like crepitus.</div><div>So my probable diagnosis is a Baker’s cyst in a background of osteoarthritis.</div>";
	/**
	 * The first div covers the stump and the second the other limb and general vascular findings.
	 * They render as two paragraphs.
	 */
	private String PRESEN_10_2 = "<div>The left lower limb of the patient is amputated at below knee level and the skin wound is completely healed. The skin over the amputation stump is freely movable and there is no fixed flexion deformity.</div><div>There are no scars suggestive of previous vascular bypass surgeries. Both femoral pulses are felt and good in volume, but distal pulses are weak in the contralateral limb. There are no partial amputations, gangrenous toes or ischemic ulcerations of the right lower limb. The peripheries are warm and capillary refilling time is less than 2 seconds. Beurger’s test is negative. There are no femoral or carotid bruits, no nicotine stains, pulsatile epigastric lumps and the apex beat in the normal position and it is normal in character.</div>";
	private String PRESEN_10_3 = "<div>This patient is having swelling and erythema of right leg with indistinct demarcation. The affected limb is warmer, tender and there is pitting ankle oedema. There is tender right inguinal lymphadenopathy. She is febrile to touch and having a pulse rate of 110bpm. So she is having right leg cellulitis and there is no blister formation.</div>";

	private String PRESEN_11_1 = "<div>This patient is having an end colostomy at Right Iliac Fossa (RIF). The Mucosa appears pink and healthy. It is functioning and contains moderate amount of faeculent effluent with gas. There is no evidences of bleeding or necrosis. There is a midline laparotomy scar evidencing pervious Hartman’s procedure or Abdominoperineal Resection (APR). I would like to inspect for a perineal scar to differentiate it.</div>";

	/**
	 * The first div identifies the cast and the second the circulation and movement checks. Keep
	 * the bold b element around the cast name closed inside the first div.
	 */
	private String PRESEN_12_1 = "<div>Patient is having a below elbow complete POP cast down to midpalm without incorporating the heads of metacarpals of the fingers or the ball of the thumb. The forearm is held in semi-prone position and the wrist is semi-flexed and ulnar deviated. So this is a <b>Colles’ POP.</b></div><div>He can move the fingers actively without any pain and there is no pain to passive extension of fingers. Tips of the fingers are pink in colour and capillary refilling time is less than two seconds.</div>";
	private String PRESEN_12_2 = "<div>Patient is having an above ankle complete POP cast from groin down to the heads of metatarsals of toes on left lower limb. Metatarsophalangeal joints are not incorporated. Knee is kept slightly flexed and ankle is held in 900 of flexion. There is a window over the anterior aspect of the left tibia. </div><div>He can move the toes actively without any pain and there is no pain to passive extension of toes. Tips of the toes are pink in colour and capillary refilling time is less than two seconds. So my probable diagnosis is he has had an open fracture tibia.</div>";
	private String PRESEN_13_1 = "<div>This patient is having a unilateral frame type external fixator on the left lower limb probably due to underlying fracture shaft of the tibia. There is an area of bony loss in the middle of the shaft of the left tibia but no apparent shortening of the left leg. There is a superficial ulcer with healthy granulation tissue over the fracture site which is ready for skin grafting. No sign of pin site infection and he can move the affected lower limb without any pain.</div>";

	private String PRESEN_14_1 = "<div>This patient is having an IC tube inserted to left side of the chest and it is functioning. The drain contains 150ml of blood-stained fluid. There is subcutaneous emphysema. Breath sounds are reduced over left lower zone.</div>";

	/**
	 * Each question carries its own number as text ("1. ", "2. " ...), not taken from the array
	 * index. Inserting, removing or reordering an entry means renumbering the rest by hand to keep
	 * the labels in sequence. The label on the last entry equals the array length, for example
	 * "5." for this five-entry array. Double quotes inside a question are escaped as \" to stay
	 * inside the literal.
	 */
	private String[] QUESTIONS_1_1 = {
			"1. How do you elicit the skin attachment of a lump?",
			"2. Why \"pinching\" the skin over the lump is not the ideal way?",
			"3. How do you elicit fluctuations?",
			"4. If it is fluctuant, what does that mean?",
			"5. If it is transilluminant, what does that mean?" };

	/**
	 * Starts at "1. " like every list here and follows the same hand-kept numbering: four entries,
	 * labelled 1 to 4.
	 */
	private String[] QUESTIONS_1_2 = { "1. What is a lipoma?",
			"2. What is Dercum’s disease?",
			"3. Can they undergo malignant transformation?",
			"4. What is the treatment for lipoma?" };

	private String[] QUESTIONS_1_3 = {
			"1. What are the histological types of sebaceous cysts?",
			"2. What is \"Cock’s peculiar tumour\"?",
			"3. Can they undergo malignant transformation?",
			"4. What are the complications that can occur?",
			"5. What is the treatment for a sebaceous cyst?" };

	private String[] QUESTIONS_1_4 = { "1.What is a dermoid cyst?",
			"2. What are the two types of dermoid cysts?",
			"3. Where do inclusion dermoids occur?",
			"4. Where do implanted dermoids occur?",
			"5. How would you differentiate it from a sebaceous cyst?",
			"6. How would you treat?" };

	private String[] QUESTIONS_1_5 = { "1. What is a ganglion?",
			"2. What are the differential diagnosis?",
			"3. Where do ganglions occur?", "4. How would you treat?",
			"5. How would you create a bloodless field?",
			"6. What are the complications of the surgery?",
			"7. What is the risk of recurrence?" };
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
	 * Thirteen entries labelled 1 to 13, the longest list after the fourteen-entry inguinal hernia
	 * list. Several entries use the abbreviations SNT and MNG, which are spelled out once in
	 * earlier entries of this same array.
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

	private String[] QUESTIONS_3_2 = {
			"1. What are the specific complications of thyroidectomy?",
			"2. What are the causes for stridor?",
			"3. How does a reactionary haemorrhage cause stridor?",
			"4. What are the effects of different types of recurrent laryngeal nerves injuries?",
			"5. How do you clinically detect hypocalcaemia?",
			"6. What is the treatment?" };

	/**
	 * Nine entries labelled 1 to 9. The abbreviations used here (FNAC, CA) are not spelled out
	 * inside the array and rely on the presentation text of the same topic.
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

	private String[] QUESTIONS_4_2 = {
			"1. What are the different types of mastectomies?",
			"2. How do you prepare a patient for mastectomy?",
			"3. How do you put the first incision?",
			"4. What are the lymph nodes removed in level II axillary clearance?",
			"5. What are the complications of axillary clearance?",
			"6. How many drains are inserted?",
			"7. When the drains are removed?" };

	private String[] QUESTIONS_4_3 = {
			"1. What is the difference between a hypertrophic scar and keloid?",
			"2. How do you manage lymphoedema?",
			"3. What are the dugs commonly used for adjuvant chemotherapy?",
			"4. What are the side effects of chemotherapy?",
			"5. What are the side effects of radiotherapy?",
			"6. What are the methods available for breast reconstruction?" };

	private String[] QUESTIONS_4_4 = {
			"1. What are the age groups for physiological gynaecomastia?",
			"2. What are the pathological causes for gynaecomastia?",
			"3. What are the endocrinopathies causing gynaecomastia?",
			"4. What are the drugs causing gynaecomastia?",
			"5. What are the testicular causes for gynaecomastia?",
			"6. What is the prevalence of male breast cancer?",
			"7. What are the investigations you would do?" };

	/**
	 * Fourteen entries labelled 1 to 14. Adding one means the next label is "15. ".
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

	private String[] QUESTIONS_5_2 = {
			"1. What are the differential diagnosis?",
			"2. How to differentiate it from inguinal hernia?",
			"3. Can there be congenital femoral hernia?",
			"4. What are the principle steps of surgical management?",
			"5. What are techniques of surgical repair for femoral herniae?",
			"6. What are the contents of femoral canal from lateral to medial?" };

	/**
	 * Terms under discussion are quoted with escaped \" so they display in quotation marks.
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

	private String[] QUESTIONS_6_1 = {
			"1. What are the differential diagnoses for unilateral parotid lump?",
			"2. What are the types of benign parotid tumours?",
			"3. What are the types of malignant parotid tumours?",
			"4. What do you know about epidemiology of parotid tumours?",
			"5. What are the clinical features of a malignant lump?",
			"6. What is the operation for pleomorphic adenoma?",
			"7. What are the specific complications of parotidectomy?" };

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
	 * These questions cover all three alternatives held in the matching single presentation
	 * string, not just the hydrocele.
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

	private String[] QUESTIONS_8_1 = {
			"1. What are varicose veins?",
			"2. How do you clinically classify it? (American Venous Forum classification)",
			"3. How would you investigate?",
			"4. What are the treatment options?",
			"5. What are the complications?",
			"6. What are the measures that are taken to reduce the risk of postoperative DVT?",
			"7. What is the risk of recurrence?" };

	/**
	 * Eleven entries labelled 1 to 11.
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

	private String[] QUESTIONS_9_2 = {
			"1. What are the muscles innervated by the Radial nerve?",
			"2. What are the muscles in hand supplied by Radial nerve?",
			"3. Why the extension of proximal interphalangeal joints (PIPJ) are preserved?",
			"4. What is the area of sensory loss in Radial nerve palsy?",
			"5. What are the causes for Radial nerve palsy?",
			"6. What is the treatment?" };

}
