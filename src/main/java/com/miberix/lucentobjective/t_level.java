/*
 * Shows a scrollable list of topic titles for one subject, picked by the "source" string extra of
 * the intent that started the activity. onCreate sets up a full-screen window, a toolbar with up
 * navigation and an ad container. A switch then maps the source to a per-subject SharedPreferences
 * file and a fixed array of Devanagari titles, and both go to TopicListAdapter, whose item clicks
 * go to an ItemClickHandler that also gets the source. The lifecycle callbacks drive the AdHelper:
 * resume loads and resumes ads, pause pauses the banner and destroy releases it. The options menu
 * offers a rate link and a share action.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.tasks.ItemClickHandler;

import app.quiz.TopicListAdapter;
import app.quiz.AdHelper;

import share.AppShareHelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * One activity class serves every subject. The only input that changes what it shows is the
 * "source" extra, so a new subject needs a new case in the switch in onCreate, not a new screen.
 */
public class t_level extends AppCompatActivity {
    /**
     * The titles for the current subject, in the order the list shows them, with position 0 as the
     * first element. The field is static, so it belongs to the class, not to one screen. Every
     * t_level in the process shares it, and it keeps its last value after the activity is
     * destroyed. onCreate reassigns it only when the source matches a case.
     */
    public static String[] levelItems;

    /**
     * Created once in onCreate with the banner container from the layout. The lifecycle methods
     * below rely on that order and only call into it after the null check.
     */
    public AdHelper adHelper;

    public static int levelIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so AppCompat can set up its delegate before the
        // content view and the support action bar are used.
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call below, or those calls would
        // return null. The toolbar, ad container and RecyclerView ids all come from this layout.
        setContentView(R.layout.t_level);
        // The same flag is passed as both value and mask, so only the full-screen bit is set and
        // the other window flags are left as they are.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //ToolBar
        Toolbar toolbar_third = findViewById(R.id.toolbar_theory_level);
        // Making the toolbar the support action bar is what lets getSupportActionBar return it on
        // the next line and show this activity's options menu.
        setSupportActionBar(toolbar_third);
        ActionBar actionBar=getSupportActionBar();
        // getSupportActionBar can return null when no action bar is installed, so the home-as-up
        // setup runs only when one exists. A tap on that button then ends up in
        // onSupportNavigateUp.
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar,true);
        }
         //Initialize AdHelper
        FrameLayout adContainer2 = findViewById(R.id.adContainer1);
        // The helper gets this activity and the FrameLayout. Only construction happens here;
        // nothing is loaded until onResume calls into it.
        adHelper = new AdHelper(this,adContainer2);

        // This is the fallback store. It stays in use when the source extra is missing or matches
        // no case, because every case below replaces it.
        SharedPreferences preferences = this.getSharedPreferences("default_prefs", MODE_PRIVATE);

        //Pick the topic list and its preferences from the intent's source
        String source = getIntent().getStringExtra("source");
        // With no source extra, the whole switch is skipped. Then preferences stays
        // "default_prefs" and levelItems keeps whatever value it last held in this process, which
        // is null before any screen has set it.
        if (source != null) {
            // A switch on a String compares with equals, so a case fires only on an exact,
            // case-sensitive match. Each case pairs one preferences file name with one title
            // array. The file number does not follow the order of the cases: basic_geo uses
            // theory_level_7, polity uses 11 and env uses 12. Renaming a file here would point
            // this screen at a fresh, empty store.
            switch (source) {
                case "ancient_history":
                    preferences = this.getSharedPreferences("theory_level_1", MODE_PRIVATE);
                    // The number at the start of each title is only display text and is not
                    // derived from the array index. Row 0 here shows "1." only because the text
                    // says so.
                    levelItems = new String[]{
                            "1. प्राचीन भारतीय इतिहास के स्रोत ",//Ancient Indian History
                            "2. प्रागैतिहासिक काल",
                            "3. सिन्धु सभ्यता",
                            "4. वैदिक सभ्यता",
                            "5. महाजनपदों का उदय",
                            "6. जैन धर्म",
                            "7. बौद्ध धर्म",
                            "8. शैव धर्म",
                            "9. वैष्णव धर्म",
                            "10. इस्लाम धर्म",
                            "11. ईसाई धर्म",
                            "12. पारसी धर्म ",
                            "13. मगध राज्य का उत्कर्ष",
                            "14. सिकन्दर",
                            "15. मौर्य साम्राज्य",
                            "16. ब्राह्मण साम्राज्य",
                            "17. भारत के यवन राज्य",
                            "18. शक",
                            "19. कुषाण",
                            "20. संगम युग",
                            "21. गुप्त साम्राज्य",
                            "22. वाकाटक राजवंश",
                            "23. पुष्यभूति वंश या वर्द्धन वंश",
                            "24. दक्षिण भारत के प्रमुख राजवंश",
                            "25. सीमावर्ती राजवंशों का अभ्युदय",
                            "26. राजपूत राजवंशों की उत्पत्ति"
                    };
                    break;
                case "medieval_history":
                    preferences = this.getSharedPreferences("theory_level_2", MODE_PRIVATE);
                    // The numbering in this list goes on from the ancient-history list, so row 0
                    // shows "27." while its adapter position is still 0. The list has 12 entries,
                    // so its positions are 0 to 11.
                    levelItems = new String[]{
                            "27. भारत पर अरबों का आक्रमण", //Medieval History
                            "28. महमूद ग\u091c\u093cनी",
                            "29. मुहम्मद गौरी",
                            "30. सल्तनत काल",
                            "31. विजयनगर साम्राज्य",
                            "32. बहमनी राज्य",
                            "33. स्वतंत्र प्रान्तीय राज्य",
                            "34. सूफी आन्दोलन",
                            "35. भक्ति आन्दोलन",
                            "36. मुगल साम्राज्य",
                            "37. मुगल शासन व्यवस्था",
                            "38. मराठों का उत्कर्ष "
                    };
                    break;
                case "modern_history":
                    preferences = this.getSharedPreferences("theory_level_3", MODE_PRIVATE);
                    // This list continues the numbering again, from "39." to "60.", which makes 22
                    // entries at positions 0 to 21.
                    levelItems = new String[]{
                            "39. उत्तरकालीन मुगल सम्राट\u094d ", //Modern History
                            "40. भारत में यूरोपीय व्यापारिक कम्पनियों का आगमन ",
                            "41. बंगाल पर अंग्रेजों का आधिपत्य",
                            "42. अंग्रेजों के मैसूर से संबंध",
                            "43. सिक्ख एवं अंग्रेज",
                            "44. कम्पनी के अधीन गवर्नर-जेनरल",
                            "45. अंग्रेजी शासन के विरुद्ध महत्वपूर्ण विद्रोह",
                            "46. 1857 ई. की महान क्रांति",
                            "47. भारत का स्वतंत्रता-संघर्ष : महत्वपूर्ण तथ्य",
                            "48. भारतीय धार्मिक, सामाजिक एवं राष्ट्रीय आन्दोलन से सम्बन्धित महत्वपूर्ण संगठन एवं संस्थाएँ",
                            "49. भारतीय राष्ट्रीय आन्दोलन से संबंधित महत्वपूर्ण आन्दोलन एवं घटनाएँ",
                            "50. भारतीय स्वतंत्रता आन्दोलन के प्रमुख वचन एवं नारे",
                            "51. स्वतंत्रता आंदोलन से संबंधित प्रकाशित पत्र, पत्रिकाएँ एवं पुस्तकें",
                            "52. भारत के महान शहीद",
                            "53. भारतीय प्रेस का विकास",
                            "54. काँग्रेस अधिवेशन : कब और कहां",
                            "55. ब्रिटिशकालीन आयोग/समितियाँ",
                            "56. उपाधि, प्राप्तकर्त्ता एवं दाता",
                            "57. भारत की ऐतिहासिक लड़ाइयाँ",
                            "58. प्रमुख राजवंश, संस्थापक तथा राजधानी",
                            "59. सामाजिक सुधार अधिनियम",
                            "60. मुस्लिम सामाजिक-धार्मिक आन्दोलन और संगठन "};
                    break;
                case "world_history":
                    preferences = this.getSharedPreferences("theory_level_4", MODE_PRIVATE);
                    // World history starts its numbering again at "1.", so the printed numbers
                    // can't be used to find a row across subjects. Only the position inside the
                    // current array is reliable.
                    levelItems = new String[]{"1. पुनर्जागरण", //World History
                            "2. अमेरिका का स्वतंत्रता संग्राम",
                            "3. फ्रांस की राज्यक्रांति ",
                            "4. इटली का एकीकरण",
                            "5. जर्मनी का एकीकरण",
                            "6. रूसी क्रांति",
                            "7. औद्योगिक क्रान्ति",
                            "8. इंग्लैंड में क्रांति",
                            "9. प्रथम विश्वयुद्ध",
                            "10. चीनी क्रांति",
                            "11. तुर्की",
                            "12. इटली में फासिस्टों का उदय",
                            "13. जर्मनी में नाजीवाद का उदय",
                            "14. जापानी साम्राज्यवाद",
                            "15. द्वितीय विश्वयुद्ध "};
                    break;
                case "in_geo":
                    preferences = this.getSharedPreferences("theory_level_5", MODE_PRIVATE);
                    // Each list has its own preferences file, theory_level_5 here. Any value the
                    // adapter keys by row position is therefore kept apart from the same position
                    // in another subject.
                    levelItems = new String[]{
                            "1. सामान्य जानकारी", //India Geography
                            "2. भारत का भौतिक स्वरूप",
                            "3. भारत की प्रमुख घाटियाँ",
                            "4. भारत की नदियाँ",
                            "5. भारत की प्रमुख झीलें",
                            "6. भारत के प्रमुख जलप्रपात",
                            "7. भारत की जलवायु",
                            "8. भारत की मृदाएँ",
                            "9. भारत की कृषि",
                            "10. भारत में सिंचाई ",
                            "11. भारत की प्राकृतिक वनस्पति",
                            "12. भारत के खनिज-संसाधन",
                            "13. भारत के उद्योग",
                            "14. भारत में परिवहन",
                            "15. भारत की जनगणना-2011",
                            "16. भारत की प्रमुख बहुउद्देशीय नदी घाटी परियोजनाएँ",
                            "17. नदियों के किनारे बसे प्रमुख नगर",
                            "18. भारत के पर्वतीय नगर ",
                            "19. भारत के प्रमुख भौगोलिक उपनाम",
                            "20. भारतीय राज्यों एवं केन्द्रशासित प्रदेशों की राजधानी",
                            "21. भारतीय जनजातियाँ"
                    };
                    break;
                case "world_geo":
                    preferences = this.getSharedPreferences("theory_level_6", MODE_PRIVATE);
                    levelItems = new String[]{
                            "1. विश्व के महासागर", //World Geography
                            "2. विश्व की प्रमुख नहरें",
                            "3. विश्व की प्रमुख जलसन्धियाँ",
                            "4. विश्व के प्रमुख जलडमरूमध्य",
                            "5. विश्व की प्रमुख नदियाँ",
                            "6. नदियों के किनारे बसे विश्व के प्रमुख नगर",
                            "7. विश्व के प्रमुख जलप्रपात",
                            "8. विश्व की प्रमुख झीलें",
                            "9. विश्व के प्रमुख द्वीप",
                            "10. विश्व की प्रमुख फसलें एवं उत्पादक देश",
                            "11. विश्व के प्रमुख खनिज एवं उत्पादक देश",
                            "12. विश्व के विनिर्माण उद्योग",
                            "13. विश्व के प्रमुख औद्योगिक नगर",
                            "14. विश्व की प्रमुख जनजातियाँ",
                            "15. विश्व की प्रमुख वनस्पति",
                            "16. कबीलाई मानवों के कुछ प्रमुख आवास",
                            "17. विश्व के प्रमुख भौगोलिक उपनाम ",
                            "18. विश्व के प्रसिद्ध स्थान",
                            "19. विश्व की प्रमुख भौगोलिक खोजें",
                            "20. विश्व के प्रमुख पर्वत-शिखर",
                            "21. विश्व के प्रमुख पठार",
                            "22. विश्व के प्रमुख रेगिस्तान",
                            "23. विश्व के प्रमुख देशों की राजधानी एवं मुद्रा",
                            "24. विश्व के भू-आवेष्ठित देश",
                            "25. विश्व प्रसिद्ध स्थल"
                    };
                    break;
                case "physics":
                    preferences = this.getSharedPreferences("theory_level_8", MODE_PRIVATE);
                    // The physics file is theory_level_8, and the case order skips theory_level_7,
                    // which basic_geo uses further down. The mapping is by name only.
                    levelItems = new String[]{
                            "1. मात्रक",
                            "2. गति",
                            "3. कार्य, ऊर्जा एवं शक्ति",
                            "4. गुरुत्वाकर्षण",
                            "5. दाब",
                            "6. प्लवन",
                            "7. पृष्ठ तनाव",
                            "8. श्यानता",
                            "9 प्रत्यास्थता",
                            "10. सरल आवर्त गति",
                            "11. तरंग",
                            "12. ध्वनि तरंग",
                            "13. ऊष्मा",
                            "14. प्रकाश",
                            "15. स्थिर विद्युत्",
                            "16. विद्युत् धारा",
                            "17. चुम्बकत्व",
                            "18. परमाणु भौतिकी",
                            "19. रेडियोसक्रियता",
                            "20. नाभिकीय विखंडन तथा संलयन",
                            "21. ब्रह्मांड ",
                            "22. वैज्ञानिक उपकरण",
                            "23. भौतिकी सम्बन्धी महत्वपूर्ण खोज",
                            "24. मात्रकों का एक पद्धति से दूसरी पद्धति में परिवर्तन",
                            "25. माप-तौल के विभिन्न मात्रक",
                            "26. विभिन्न यंत्रों एवं उपकरणों के आविष्कारक "
                    };
                    break;
                case "chemistry":
                    preferences = this.getSharedPreferences("theory_level_9", MODE_PRIVATE);
                    // Sixteen titles, so any position-based lookup done for a chemistry row gets
                    // an index from 0 to 15.
                    levelItems = new String[]{
                            "1. पदार्थ एवं उसकी प्रकृति",
                            "2. परमाणु संरचना",
                            "3. गैसों का आचरण",
                            "4. तत्वों का आवर्ती वर्गीकरण",
                            "5. रासायनिक बंधन",
                            "6. ऑक्सीकरण एवं अवकरण",
                            "7. अम्ल, भस्म एवं लवण",
                            "8. विलयन",
                            "9. कार्बन एवं उसके यौगिक",
                            "10. ईंधन",
                            "11. धातुएँ",
                            "12. अधातुएँ",
                            "13. मिश्रधातु",
                            "14. मानव निर्मित पदार्थ",
                            "15. औषधि एवं रसायन",
                            "16. उत्प्रेरण "
                    };
                    break;
                case "bio":
                    preferences = this.getSharedPreferences("theory_level_10", MODE_PRIVATE);
                    // Nineteen titles, positions 0 to 18, stored against theory_level_10.
                    levelItems = new String[]{
                            "1. जीवधारियों का वर्गीकरण",
                            "2. कोशिका विज्ञान",
                            "3. जैव-विकास",
                            "4. आनुवंशिकी",
                            "5. वनस्पति विज्ञान",
                            "6. प्राणी विज्ञान",
                            "7. मानव शरीर के तंत्र",
                            "8. पोषक पदार्थ",
                            "9. पोषण",
                            "10. मानव रोग",
                            "11. चिकित्सा संबंधी आविष्कार",
                            "12. प्रमुख औषधियाँ",
                            "13. प्रमुख चिकित्सा उपकरण",
                            "14. जन्तु विज्ञान की विभिन्न शाखाओं के जनक",
                            "15. अवास्तविक मछलियाँ",
                            "16. वास्तविक मछलियाँ",
                            "17. विचित्रताएँ",
                            "18. मानव शरीर के महत्वपूर्ण तथ्य",
                            "19. विज्ञान की कुछ प्रमुख शाखाएँ"
                    };
                    break;
                case "env":
                    // env uses theory_level_12 even though it appears before polity, which uses
                    // theory_level_11. Matching a subject to its stored data needs the file name,
                    // not the order of the cases.
                    preferences = this.getSharedPreferences("theory_level_12", MODE_PRIVATE);
                    levelItems = new String[]{
                            "1. पर्यावरण एवं सतत विकास",
                            "2. पारिस्थितिकी एवं पारिस्थितिकी तंत्र",
                            "3. जैव विविधता एवं उसका संरक्षण",
                            "4. प्रदूषण",
                            "5. ओजोन परत एवं हरितगृह प्रभाव",
                            "6. विविध "
                    };
                    break;
                case "polity":
                    preferences = this.getSharedPreferences("theory_level_11", MODE_PRIVATE);
                    // With 48 entries this is the longest list. The adapter gets the array itself,
                    // so the RecyclerView will hold 48 rows for this source.
                    levelItems = new String[]{
                            "1. भारतीय संविधान के विकास का संक्षिप्त इतिहास",
                            "2. भारतीय संविधान सभा",
                            "3. भारतीय संविधान की उद्देशिका अथवा प्रस्तावना",
                            "4. भारतीय संविधान के विदेशी स्रोत",
                            "5. भारतीय संविधान की अनुसूची",
                            "6. देशी रियासतों का भारत में विलय",
                            "7. संघ और उसका राज्य-क्षेत्र",
                            "8. राज्यों का पुनर्गठन",
                            "9. भारतीय नागरिकता",
                            "10. मौलिक अधिकार",
                            "11. राज्य के नीति-निर्देशक सिद्धांत",
                            "12. मौलिक कर्तव्य",
                            "13. संघीय कार्यपालिका",
                            "14. संघीय संसद",
                            "15. न्यायपालिका",
                            "16. राज्य की कार्यपालिका",
                            "17. केन्द्र-राज्य - संबंध",
                            "18. अन्तर्राज्य परिषद्",
                            "19. निर्वाचन आयोग",
                            "20. लोक सेवा आयोग एवं राज्य लोक सेवा आयोग",
                            "21. वित्त आयोग",
                            "22. वस्तु एवं सेवाकर परिषद",
                            "23. अनुसूचित जातियों के लिए राष्ट्रीय आयोग",
                            "24. अनुसूचित जनजातियों के राष्ट्रीय आयोग",
                            "25. राष्ट्रीय पिछड़ा वर्ग आयोग",
                            "26. भारत का नियंत्रक एवं महालेखा परीक्षक",
                            "27. भारत का महान्यायवादी",
                            "28. नीति आयोग",
                            "29. राष्ट्रीय मानवाधिकार आयोग",
                            "30. राज्य मानवाधिकार आयोग",
                            "31. राष्ट्रीय महिला आयोग",
                            "32. राष्ट्रीय बाल अधिकार संरक्षण आयोग",
                            "33. परिसीमन आयोग",
                            "34. केन्द्रीय अन्वेषण ब्यूरो (सीबीआई)",
                            "35. भारत की संचित निधि",
                            "36. भारत की आकस्मिकता निधि",
                            "37. संविधान में संशोधन",
                            "38. राष्ट्रीय विकास परिषद्",
                            "39. भारतीय राजव्यवस्था में वरीयता अनुक्रम",
                            "40. राजभाषा",
                            "41. आपात उपबन्ध",
                            "42, जम्मू-कश्मीर को विशेष संवैधानिक दर्जा",
                            "43. भारत के राष्ट्रीय चिह्नः ",
                            "44. संसद की वित्तीय समितियाँ",
                            "45. पंचायती राज",
                            "46. महत्वपूर्ण शब्दावलियाँ",
                            "47. संविधान के कुछ महत्वपूर्ण अनुच्छेद ",
                            "48. संविधान में किये गये प्रमुख संशोधन "
                    };
                    break;
                case "culture":
                    preferences = this.getSharedPreferences("theory_level_14", MODE_PRIVATE);
                    levelItems = new String[]{
                            "1. प्रमुख भारतीय नृत्य विधाएँ",
                            "2. भारतीय संगीत",
                            "3. भारतीय मूर्तिकला",
                            "4. भारत के प्रमुख त्योहार",
                            "5. भारत में यूनेस्को की सांस्कृतिक धरोहर",
                            "6. भारत के सांस्कृतिक संस्थान "
                    };
                    break;
                case "basic_geo":
                    preferences = this.getSharedPreferences("theory_level_7", MODE_PRIVATE);
                    // This list has 10 entries, but the printed numbers go from 8 to 18. Row 8
                    // shows "18." and row 9 shows "19.", which again shows that labels and
                    // positions are independent.
                    levelItems = new String[]{
                            "1. ब्रह्माण्ड ",
                            "2. सौरमंडल",
                            "3. पृथ्वी और उसका सौर्थिक संबंध",
                            "4. पृथ्वी की आन्तरिक संरचना",
                            "5. स्थलमंडल",
                            "6. महाद्वीप",
                            "7. जलमंडल",
                            "8. महासागरीय जलधाराएँ",
                            "18. ज्वार-भाटा",
                            "19. वायुमंडल"
                    };
                    break;
                case "economy":
                    preferences = this.getSharedPreferences("theory_level_13", MODE_PRIVATE);
                    // Fifteen titles at positions 0 to 14, stored against theory_level_13.
                    levelItems = new String[]{
                            "1. अर्थशास्त्र और अर्थव्यवस्था",
                            "2. आर्थिक संवृद्धि एवं आर्थिक विकास",
                            "3. राष्ट्रीय आय",
                            "4. आर्थिक आयोजन",
                            "5. नीति आयोग",
                            "6. छठी आर्थिक गणना - 2014",
                            "7. गरीबी",
                            "8. नई आर्थिक नीति",
                            "9. भारतीय वित्त व्यवस्था",
                            "10. कृषि",
                            "11. उद्योग",
                            "12. विदेशी व्यापार एवं भुगतान संतुलन",
                            "13. अर्थशास्त्र : परीक्षोपयोगी तथ्य",
                            "14. महत्वपूर्ण आर्थिक शब्दावली",
                            "15. विविध तथ्य "
                    };
                    break;
                case "vividh":
                    preferences = this.getSharedPreferences("theory_level_17", MODE_PRIVATE);
                    // Forty-two titles at positions 0 to 41, kept in theory_level_17.
                    levelItems = new String[]{
                            "1. भारत में प्रथम (महिला)",
                            "2. भारत में प्रथम (पुरुष) ",
                            "3. भारत में प्रथम (अन्य)",
                            "4. भारत में सर्वाधिक बड़ा, लम्बा एवं ऊँचा",
                            "5. विश्व में प्रथम",
                            "6. विश्व में सर्वाधिक बड़ा, छोटा, लम्बा एवं ऊँचा",
                            "7. प्रमुख देशों के राष्ट्रीय चिह्न",
                            "8. अन्तर्राष्ट्रीय सीमाएँ",
                            "9. प्रमुख देशों के राष्ट्रीय स्मारक",
                            "10. मानचित्र की रेखाएँ",
                            "11. प्रमुख देशों की समाचार एजेंसियाँ",
                            "12. प्रमुख देशों के सरकारी दस्तावेज",
                            "13. विभिन्न देशों के राजनीतिक दल",
                            "14. प्रमुख चिह्न तथा प्रतीक",
                            "15. प्रमुख देशों के राष्ट्रीय पशु/पक्षी",
                            "16. विश्व की अंतर्राष्ट्रीय विमान सेवाएँ",
                            "17. विश्व के प्रमुख समाचारपत्र एवं प्रकाशन-स्थल",
                            "18. विश्व की प्रमुख गुप्तचर संस्थाएँ",
                            "19. विभिन्न देशों की संसद",
                            "20. संयुक्त राष्ट्र संघ",
                            "21. विश्व के कुछ अन्य प्रमुख संगठन",
                            "22. विश्व के प्रमुख संगठन और उनके मुख्यालय",
                            "23. समकालीन संयुक्त राष्ट्र अन्तर्राष्ट्रीय वर्ष",
                            "24. समकालीन संयुक्त राष्ट्र अन्तर्राष्ट्रीय दशक",
                            "25. महत्त्वपूर्ण राष्ट्रीय एवं अन्तर्राष्ट्रीय दिवस",
                            "26. भारत के प्रमुख पर्यटन स्थल",
                            "27. भारत की प्रतिरक्षा",
                            "28. भारत के सैनिक प्रशिक्षण संस्थान",
                            "29. भारत की आन्तरिक सुरक्षा व्यवस्था",
                            "30. प्रमुख राज्यों की स्थापना दिवस",
                            "31. भारत के प्रमुख शोध-संस्थान",
                            "32. समाधि स्थल",
                            "33. प्रमुख व्यक्तियों के लोकप्रिय उपनाम",
                            "34. प्रमुख व्यक्तियों से सम्बन्धित स्थान",
                            "35. प्रमुख पुरस्कार एवं सम्मान",
                            "36. राष्ट्रीय पुरस्कार",
                            "37. दादा साहेब फाल्के पुरस्कार पाने वाले व्यक्ति",
                            "38. 'भारत रत्न' से सम्मानित व्यक्ति",
                            "39. ज्ञानपीठ पुरस्कार से सम्मानित साहित्यकार",
                            "40. महान कार्यों से संबंधित व्यक्ति",
                            "41. प्रमुख लेखक एवं उनकी पुस्तकें",
                            "42. शब्द संक्षेप "
                    };
                    break;
                case "computer":
                    preferences = this.getSharedPreferences("theory_level_16", MODE_PRIVATE);
                    // The trailing comma is legal in a Java array initializer and adds no element,
                    // so this array has length 1 and the list shows one row. That is enough to
                    // pass the length check below.
                    levelItems = new String[]{
                            "कम्प्यूटर",
                    };
                    break;
                case "sports":
                    preferences = this.getSharedPreferences("theory_level_15", MODE_PRIVATE);
                    // Eleven titles, positions 0 to 10, stored against theory_level_15.
                    levelItems = new String[]{
                            "1. ओलम्पिक खेल",
                            "2. राष्ट्रमंडल खेल",
                            "3. एशियाई खेल",
                            "4. कुछ प्रमुख खेल एवं उससे संबंधित जानकारी",
                            "5. विभिन्न खेल तथा उनसे सम्बद्ध प्रमुख कप एवं ट्रॉफियाँ",
                            "6. प्रमुख खेलों में एक पक्ष के खिलाड़ियों की संख्या",
                            "7. प्रमुख देशों के राष्ट्रीय खेल",
                            "8. प्रसिद्ध खेल-मैदान तथा उनसे सम्बन्धित खेल",
                            "9. विभिन्न खेलों के खेल परिसर",
                            "10. खेलों से संबंधित पुरस्कार",
                            "11. भारत की प्रमुख खेल संस्थाएँ"
                    };
                    break;
                default:
                    // An unknown source is only logged. preferences stays the default store and
                    // levelItems keeps its previous value, so the list below still builds when an
                    // earlier screen in this process filled it.
                    Log.e("theory_level", "Unknown source: " + source);
                    break;
            }
        }
        //Initialize RecyclerView
        RecyclerView recyclerView = findViewById(R.id.recyclerViewQuizLevel);
        // findViewById returns null if the inflated layout has no view with this id. The whole
        // list setup is guarded by that, and the screen then keeps only its toolbar and ad
        // container.
        if (recyclerView != null) {
            // Set up the RecyclerView.
            TextHelper.configure(recyclerView);
            // The adapter is built only for a non-null, non-empty array. It gets the title array
            // and the preferences chosen above, and is then attached to the RecyclerView. Its
            // itemClickListener is a new ItemClickHandler built from the constant 2, this activity
            // and the raw source string, which may be null when the extra was missing. Because the
            // listener is set after setAdapter, it must be in place before the user taps a row.
            if (levelItems != null && levelItems.length > 0) {
            // Initializing an instance of TopicListAdapter with parameters,
            // including the retrieved level items and shared preferences.
                TopicListAdapter quizAdapter = new TopicListAdapter(levelItems, preferences);
                // Assigning the TopicListAdapter to the RecyclerView
                recyclerView.setAdapter(quizAdapter);
                // Set the adapter's item click handler, passing the source.
                quizAdapter.itemClickListener = new ItemClickHandler(2, this, source);
            } else {
                //Log error if itemTitle null or empty.
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            //Log error if recyclerview null
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    /**
     * Handles the toolbar's up arrow.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        // This routes the up arrow through the same path as the system back button, so this screen
        // closes the same way both ways. Returning true reports the navigation as handled.
        onBackPressed();
        return true;
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource is inflated in full first, then narrowed down to the two actions this
        // screen offers.
        getMenuInflater().inflate(R.menu.main_menu,menu);
        // Gets the inflated menu and the ids of the rate and share items. Returning true
        // afterwards is what makes the menu show.
        MenuItems.showOnly(menu, R.id.rateUs, R.id.shareApp);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items are told apart by resource id with an if-else chain, because R ids in library
        // modules are not compile-time constants and so can't be used as switch labels reliably.
        int id = item.getItemId();

        if (id == R.id.rateUs) {
            // An implicit ACTION_VIEW intent whose data URI comes from the playStore string
            // resource, so the system picks which app opens it. startActivity throws
            // ActivityNotFoundException if no installed app can handle that URI.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getString(R.string.playStore)));
            startActivity(i);
            return true;
        }else if(id == R.id.shareApp){
            // Sharing is delegated, with this activity passed as the context. Returning true stops
            // the event from reaching the superclass.
            AppShareHelper.share(this);
            return true;
        }
        // Any other id, including the home button when the superclass handles it, goes to the
        // default handling, which decides the boolean result.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Releases the banner when the activity goes away. This is the last lifecycle call for this
     * instance.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adHelper is set in onCreate, which always runs before onDestroy, so the guard only
        // matters if construction failed partway.
        if (adHelper != null) {
            adHelper.destroyBanner();
        }
    }
    /**
     * Runs each time the activity comes to the foreground, including the first time after
     * onCreate. The ad calls are therefore repeated on every return to this screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (adHelper != null) {
            // The interstitial and the banner are both requested again on each resume, and then
            // the banner is resumed. resumeBanner is paired with pauseBanner in onPause, so a
            // banner paused on leaving starts again on return.
            adHelper.loadInterstitial();
            adHelper.loadBanner();
            adHelper.resumeBanner();
        }
    }

    /**
     * The counterpart of onResume. The banner is paused whenever the activity leaves the
     * foreground, and onDestroy later frees it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (adHelper != null) {
            // Only the banner is paused here; the interstitial loaded in onResume gets no call on
            // pause.
            adHelper.pauseBanner();
        }
    }
}
