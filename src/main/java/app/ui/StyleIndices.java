/*
 * Holds 432 named int constants and 142 int arrays of ids, all public static final, with no
 * methods and no instance state, so the abstract class is only ever read through its static
 * fields. Nothing here links an INDEX constant to a particular ATTRS array. A caller picks an
 * array and reads positions in it, and every position it reads must be below that array's length.
 * The same id often sits at different positions in different arrays, so a position that is right
 * for one array is in general wrong for another. All values are set once, when the class is
 * initialized.
 */
package app.ui;

/**
 * Attribute index constants and attribute id arrays used when reading styled attributes.
 */
public abstract class StyleIndices {
/**
 * Each INDEX field is a static final int set from a literal, so it is a compile-time constant that
 * javac copies into every class that uses it; after a value here changes, those classes must be
 * recompiled or they keep the old number.
 */
public static final int INDEX_1=12;
public static final int INDEX_2=36;
public static final int INDEX_3=3;
public static final int INDEX_4=1;
/**
 * INDEX_5 holds 0, as INDEX_11 and many others do, so a plain number compared against these
 * constants cannot tell which one was meant, and two of them used as case labels in one switch
 * fail to compile as duplicate labels.
 */
public static final int INDEX_5=0;
public static final int INDEX_6=5;
/**
 * Values do not follow the order of the names: INDEX_7 is 57 while the next constant, INDEX_8, is
 * 13, so a constant's value cannot be worked out from the number in its name.
 */
public static final int INDEX_7=57;
public static final int INDEX_8=13;
public static final int INDEX_9=37;
public static final int INDEX_10=4;
public static final int INDEX_11=0;
public static final int INDEX_12=2;
public static final int INDEX_13=6;
public static final int INDEX_14=58;
public static final int INDEX_15=14;
public static final int INDEX_16=39;
public static final int INDEX_17=5;
public static final int INDEX_18=1;
public static final int INDEX_19=3;
public static final int INDEX_20=7;
public static final int INDEX_21=59;
public static final int INDEX_22=15;
public static final int INDEX_23=40;
public static final int INDEX_24=0;
public static final int INDEX_25=6;
public static final int INDEX_26=2;
public static final int INDEX_27=4;
public static final int INDEX_28=0;
public static final int INDEX_29=8;
public static final int INDEX_30=60;
public static final int INDEX_31=16;
public static final int INDEX_32=41;
public static final int INDEX_33=1;
public static final int INDEX_34=3;
public static final int INDEX_35=5;
public static final int INDEX_36=0;
public static final int INDEX_37=1;
public static final int INDEX_38=9;
public static final int INDEX_39=61;
public static final int INDEX_40=17;
public static final int INDEX_41=0;
public static final int INDEX_42=4;
public static final int INDEX_43=6;
public static final int INDEX_44=2;
public static final int INDEX_45=10;
public static final int INDEX_46=64;
public static final int INDEX_47=0;
public static final int INDEX_48=18;
public static final int INDEX_49=0;
public static final int INDEX_50=1;
public static final int INDEX_51=6;
public static final int INDEX_52=7;
public static final int INDEX_53=3;
public static final int INDEX_54=11;
public static final int INDEX_55=65;
public static final int INDEX_56=1;
public static final int INDEX_57=19;
public static final int INDEX_58=1;
public static final int INDEX_59=2;
public static final int INDEX_60=7;
public static final int INDEX_61=8;
public static final int INDEX_62=4;
public static final int INDEX_63=12;
public static final int INDEX_64=66;
public static final int INDEX_65=2;
public static final int INDEX_66=20;
public static final int INDEX_67=0;
public static final int INDEX_68=2;
public static final int INDEX_69=3;
public static final int INDEX_70=8;
public static final int INDEX_71=9;
public static final int INDEX_72=5;
public static final int INDEX_73=13;
public static final int INDEX_74=67;
public static final int INDEX_75=3;
public static final int INDEX_76=21;
public static final int INDEX_77=1;
public static final int INDEX_78=3;
public static final int INDEX_79=4;
public static final int INDEX_80=9;
public static final int INDEX_81=10;
public static final int INDEX_82=0;
public static final int INDEX_83=6;
public static final int INDEX_84=14;
public static final int INDEX_85=68;
public static final int INDEX_86=4;
public static final int INDEX_87=23;
public static final int INDEX_88=4;
public static final int INDEX_89=5;
public static final int INDEX_90=10;
public static final int INDEX_91=11;
public static final int INDEX_92=7;
public static final int INDEX_93=15;
public static final int INDEX_94=69;
public static final int INDEX_95=5;
public static final int INDEX_96=0;
public static final int INDEX_97=5;
public static final int INDEX_98=6;
public static final int INDEX_99=12;
public static final int INDEX_100=0;
public static final int INDEX_101=8;
public static final int INDEX_102=16;
public static final int INDEX_103=70;
public static final int INDEX_104=6;
public static final int INDEX_105=1;
public static final int INDEX_106=6;
public static final int INDEX_107=7;
public static final int INDEX_108=13;
public static final int INDEX_109=9;
public static final int INDEX_110=17;
public static final int INDEX_111=71;
public static final int INDEX_112=7;
public static final int INDEX_113=2;
public static final int INDEX_114=7;
public static final int INDEX_115=8;
public static final int INDEX_116=14;
public static final int INDEX_117=10;
public static final int INDEX_118=18;
public static final int INDEX_119=72;
public static final int INDEX_120=8;
public static final int INDEX_121=8;
public static final int INDEX_122=9;
public static final int INDEX_123=0;
public static final int INDEX_124=15;
public static final int INDEX_125=11;
public static final int INDEX_126=19;
/**
 * INDEX_127 holds 73, the largest value among the INDEX constants, which range from 0 to 73 with
 * none negative. Used as a position, it stays in range only for an array with at least 74 entries,
 * such as ATTRS_132 with exactly 74 or ATTRS_19 with 127; read from ATTRS_2, which has one entry,
 * it throws ArrayIndexOutOfBoundsException.
 */
public static final int INDEX_127=73;
public static final int INDEX_128=9;
public static final int INDEX_129=0;
public static final int INDEX_130=9;
public static final int INDEX_131=10;
public static final int INDEX_132=1;
public static final int INDEX_133=0;
public static final int INDEX_134=12;
public static final int INDEX_135=20;
public static final int INDEX_136=10;
public static final int INDEX_137=0;
public static final int INDEX_138=1;
public static final int INDEX_139=10;
public static final int INDEX_140=11;
public static final int INDEX_141=1;
public static final int INDEX_142=13;
public static final int INDEX_143=21;
public static final int INDEX_144=0;
public static final int INDEX_145=11;
public static final int INDEX_146=1;
public static final int INDEX_147=2;
public static final int INDEX_148=11;
public static final int INDEX_149=12;
public static final int INDEX_150=0;
public static final int INDEX_151=1;
public static final int INDEX_152=2;
public static final int INDEX_153=14;
public static final int INDEX_154=22;
public static final int INDEX_155=1;
public static final int INDEX_156=12;
public static final int INDEX_157=2;
public static final int INDEX_158=3;
public static final int INDEX_159=12;
public static final int INDEX_160=13;
public static final int INDEX_161=1;
public static final int INDEX_162=2;
public static final int INDEX_163=3;
public static final int INDEX_164=15;
public static final int INDEX_165=23;
public static final int INDEX_166=2;
public static final int INDEX_167=13;
public static final int INDEX_168=3;
public static final int INDEX_169=4;
public static final int INDEX_170=15;
public static final int INDEX_171=14;
public static final int INDEX_172=3;
public static final int INDEX_173=4;
public static final int INDEX_174=16;
public static final int INDEX_175=24;
public static final int INDEX_176=14;
public static final int INDEX_177=4;
public static final int INDEX_178=5;
public static final int INDEX_179=16;
public static final int INDEX_180=15;
public static final int INDEX_181=4;
public static final int INDEX_182=5;
public static final int INDEX_183=17;
public static final int INDEX_184=25;
public static final int INDEX_185=15;
public static final int INDEX_186=5;
public static final int INDEX_187=6;
public static final int INDEX_188=16;
public static final int INDEX_189=0;
public static final int INDEX_190=5;
public static final int INDEX_191=6;
public static final int INDEX_192=18;
public static final int INDEX_193=26;
public static final int INDEX_194=16;
public static final int INDEX_195=6;
public static final int INDEX_196=7;
public static final int INDEX_197=0;
public static final int INDEX_198=19;
public static final int INDEX_199=1;
public static final int INDEX_200=6;
public static final int INDEX_201=7;
public static final int INDEX_202=19;
public static final int INDEX_203=27;
public static final int INDEX_204=17;
public static final int INDEX_205=7;
public static final int INDEX_206=8;
public static final int INDEX_207=20;
public static final int INDEX_208=2;
public static final int INDEX_209=7;
public static final int INDEX_210=8;
public static final int INDEX_211=20;
public static final int INDEX_212=28;
public static final int INDEX_213=18;
public static final int INDEX_214=8;
public static final int INDEX_215=9;
public static final int INDEX_216=21;
public static final int INDEX_217=8;
public static final int INDEX_218=9;
public static final int INDEX_219=21;
public static final int INDEX_220=29;
public static final int INDEX_221=19;
public static final int INDEX_222=9;
public static final int INDEX_223=10;
public static final int INDEX_224=0;
public static final int INDEX_225=9;
public static final int INDEX_226=22;
public static final int INDEX_227=30;
public static final int INDEX_228=20;
public static final int INDEX_229=10;
public static final int INDEX_230=11;
public static final int INDEX_231=0;
public static final int INDEX_232=1;
public static final int INDEX_233=10;
public static final int INDEX_234=23;
public static final int INDEX_235=31;
public static final int INDEX_236=21;
public static final int INDEX_237=11;
public static final int INDEX_238=12;
public static final int INDEX_239=0;
public static final int INDEX_240=1;
public static final int INDEX_241=2;
public static final int INDEX_242=11;
public static final int INDEX_243=2;
public static final int INDEX_244=24;
public static final int INDEX_245=32;
public static final int INDEX_246=22;
public static final int INDEX_247=12;
public static final int INDEX_248=13;
public static final int INDEX_249=1;
public static final int INDEX_250=2;
public static final int INDEX_251=12;
public static final int INDEX_252=3;
public static final int INDEX_253=25;
public static final int INDEX_254=33;
public static final int INDEX_255=23;
public static final int INDEX_256=13;
public static final int INDEX_257=14;
public static final int INDEX_258=2;
public static final int INDEX_259=3;
public static final int INDEX_260=13;
public static final int INDEX_261=4;
public static final int INDEX_262=26;
public static final int INDEX_263=34;
public static final int INDEX_264=24;
public static final int INDEX_265=14;
public static final int INDEX_266=15;
public static final int INDEX_267=0;
public static final int INDEX_268=14;
public static final int INDEX_269=5;
public static final int INDEX_270=35;
public static final int INDEX_271=25;
public static final int INDEX_272=15;
public static final int INDEX_273=16;
public static final int INDEX_274=1;
public static final int INDEX_275=1;
public static final int INDEX_276=15;
public static final int INDEX_277=6;
public static final int INDEX_278=0;
public static final int INDEX_279=36;
public static final int INDEX_280=26;
public static final int INDEX_281=16;
public static final int INDEX_282=17;
public static final int INDEX_283=2;
public static final int INDEX_284=2;
public static final int INDEX_285=16;
public static final int INDEX_286=1;
public static final int INDEX_287=37;
public static final int INDEX_288=17;
public static final int INDEX_289=18;
public static final int INDEX_290=3;
public static final int INDEX_291=3;
public static final int INDEX_292=17;
public static final int INDEX_293=2;
public static final int INDEX_294=38;
public static final int INDEX_295=18;
public static final int INDEX_296=19;
public static final int INDEX_297=4;
public static final int INDEX_298=4;
public static final int INDEX_299=18;
public static final int INDEX_300=3;
public static final int INDEX_301=39;
public static final int INDEX_302=19;
public static final int INDEX_303=20;
public static final int INDEX_304=5;
public static final int INDEX_305=19;
public static final int INDEX_306=0;
public static final int INDEX_307=4;
public static final int INDEX_308=40;
public static final int INDEX_309=0;
public static final int INDEX_310=20;
public static final int INDEX_311=21;
public static final int INDEX_312=7;
public static final int INDEX_313=20;
public static final int INDEX_314=1;
public static final int INDEX_315=5;
public static final int INDEX_316=41;
public static final int INDEX_317=0;
public static final int INDEX_318=1;
public static final int INDEX_319=21;
public static final int INDEX_320=22;
public static final int INDEX_321=8;
public static final int INDEX_322=21;
public static final int INDEX_323=2;
public static final int INDEX_324=6;
public static final int INDEX_325=42;
public static final int INDEX_326=1;
public static final int INDEX_327=2;
public static final int INDEX_328=22;
public static final int INDEX_329=23;
public static final int INDEX_330=9;
public static final int INDEX_331=22;
public static final int INDEX_332=3;
public static final int INDEX_333=7;
public static final int INDEX_334=43;
public static final int INDEX_335=2;
public static final int INDEX_336=23;
public static final int INDEX_337=10;
public static final int INDEX_338=23;
public static final int INDEX_339=4;
public static final int INDEX_340=8;
public static final int INDEX_341=44;
public static final int INDEX_342=3;
public static final int INDEX_343=0;
public static final int INDEX_344=24;
public static final int INDEX_345=0;
public static final int INDEX_346=24;
public static final int INDEX_347=5;
public static final int INDEX_348=9;
public static final int INDEX_349=45;
public static final int INDEX_350=4;
public static final int INDEX_351=1;
public static final int INDEX_352=25;
public static final int INDEX_353=1;
public static final int INDEX_354=0;
public static final int INDEX_355=25;
public static final int INDEX_356=6;
public static final int INDEX_357=10;
public static final int INDEX_358=46;
public static final int INDEX_359=5;
public static final int INDEX_360=2;
public static final int INDEX_361=26;
public static final int INDEX_362=1;
public static final int INDEX_363=26;
public static final int INDEX_364=7;
public static final int INDEX_365=12;
public static final int INDEX_366=47;
public static final int INDEX_367=6;
public static final int INDEX_368=3;
public static final int INDEX_369=27;
public static final int INDEX_370=2;
public static final int INDEX_371=27;
public static final int INDEX_372=8;
public static final int INDEX_373=14;
public static final int INDEX_374=48;
public static final int INDEX_375=7;
public static final int INDEX_376=4;
public static final int INDEX_377=28;
public static final int INDEX_378=3;
public static final int INDEX_379=28;
public static final int INDEX_380=9;
public static final int INDEX_381=49;
public static final int INDEX_382=8;
public static final int INDEX_383=5;
public static final int INDEX_384=29;
public static final int INDEX_385=4;
public static final int INDEX_386=0;
public static final int INDEX_387=31;
public static final int INDEX_388=0;
public static final int INDEX_389=50;
public static final int INDEX_390=6;
public static final int INDEX_391=30;
public static final int INDEX_392=5;
public static final int INDEX_393=1;
public static final int INDEX_394=32;
public static final int INDEX_395=51;
public static final int INDEX_396=7;
public static final int INDEX_397=31;
public static final int INDEX_398=6;
public static final int INDEX_399=2;
public static final int INDEX_400=33;
public static final int INDEX_401=0;
public static final int INDEX_402=52;
public static final int INDEX_403=0;
public static final int INDEX_404=8;
public static final int INDEX_405=32;
public static final int INDEX_406=7;
public static final int INDEX_407=3;
public static final int INDEX_408=34;
public static final int INDEX_409=1;
public static final int INDEX_410=53;
public static final int INDEX_411=1;
public static final int INDEX_412=9;
public static final int INDEX_413=33;
public static final int INDEX_414=0;
public static final int INDEX_415=8;
public static final int INDEX_416=4;
public static final int INDEX_417=35;
public static final int INDEX_418=2;
public static final int INDEX_419=54;
public static final int INDEX_420=2;
public static final int INDEX_421=10;
public static final int INDEX_422=34;
public static final int INDEX_423=1;
public static final int INDEX_424=9;
public static final int INDEX_425=3;
public static final int INDEX_426=55;
public static final int INDEX_427=11;
public static final int INDEX_428=35;
public static final int INDEX_429=2;
public static final int INDEX_430=0;
public static final int INDEX_431=4;
public static final int INDEX_432=56;
/**
 * The final modifier fixes only this reference: the array's elements can still be written, and
 * every reader sees the one shared array, so a write made through any class changes the value for
 * all of them. Holds 29 ids in strictly rising order, at positions 0 to 28. Inserting an id
 * anywhere but at the end moves every later id up one position, so each position a caller reads
 * past that point would have to move with it.
 */
public static final int[] ATTRS_1=new int[]{
2130968657, 2130968664, 2130968665, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909,
2130968910, 2130968951, 2130968978, 2130968979, 2130969013, 2130969138, 2130969146, 2130969152,
2130969153, 2130969157, 2130969177, 2130969201, 2130969327, 2130969459, 2130969514, 2130969533,
2130969534, 2130969677, 2130969681, 2130969821, 2130969835
};
/**
 * A one-entry array, so only position 0 is valid. Its id 16842931 is also the first entry of
 * ATTRS_43, ATTRS_68 and ATTRS_101, so position 0 reads the same id from all four.
 */
public static final int[] ATTRS_2=new int[]{
16842931
};
/**
 * Its single id 16843071 also opens ATTRS_27 at position 0, but sits at position 11 in ATTRS_38
 * and ATTRS_41 and at position 16 in ATTRS_39, because a different set of ids comes before it in
 * each array.
 */
public static final int[] ATTRS_3=new int[]{
16843071
};
/**
 * Has length zero: any position read from it throws ArrayIndexOutOfBoundsException, and a loop
 * over it runs zero times.
 */
public static final int[] ATTRS_4=new int[]{
};
/**
 * Six ids, five of which also appear in ATTRS_1 at other positions. For example, 2130969138 is at
 * position 3 here and at position 13 in ATTRS_1, so reading position 3 from ATTRS_1 instead
 * returns 2130968905.
 */
public static final int[] ATTRS_5=new int[]{
2130968657, 2130968664, 2130968819, 2130969138, 2130969681, 2130969835
};
public static final int[] ATTRS_6=new int[]{
2130969044, 2130969183
};
/**
 * Eight ids in rising order: the one value starting 1684 comes first, then the seven larger values
 * starting 2130. ATTRS_11, ATTRS_18 and many later arrays follow the same layout, with the smaller
 * values at the front.
 */
public static final int[] ATTRS_7=new int[]{
16842994, 2130968732, 2130968735, 2130969316, 2130969317, 2130969455, 2130969604, 2130969612
};
/**
 * Holds exactly the same six ids, in the same order, as ATTRS_123, yet the two are separate array
 * objects: == between them is false, Arrays.equals is true, and a write into one leaves the other
 * unchanged.
 */
public static final int[] ATTRS_8=new int[]{
16843036, 16843156, 16843157, 16843158, 16843532, 16843533
};
/**
 * Id 16843161 is at position 1 here but at position 0 in ATTRS_10 and ATTRS_124, since here
 * 16842960 comes before it.
 */
public static final int[] ATTRS_9=new int[]{
16842960, 16843161
};
public static final int[] ATTRS_10=new int[]{
16843161, 16843849, 16843850, 16843851
};
/**
 * Nine ids, valid positions 0 to 8; the first three are the smaller values and 2130969013 at
 * position 3 is the first of the larger ones.
 */
public static final int[] ATTRS_11=new int[]{
16842964, 16843919, 16844096, 2130969013, 2130969045, 2130969305, 2130969306, 2130969307,
2130969659
};
public static final int[] ATTRS_12=new int[]{
2130969646, 2130969647, 2130969655, 2130969656
};
/**
 * Three consecutive ids, 2130969301 to 2130969303, so here an id minus 2130969301 equals its
 * position. That only holds while no value is skipped; ATTRS_129 and ATTRS_115 show how a gap
 * breaks it.
 */
public static final int[] ATTRS_13=new int[]{
2130969301, 2130969302, 2130969303
};
/**
 * Like ATTRS_4, this array has length zero and no valid position. The two are still distinct
 * objects, because each array-creation expression makes its own array: == between them is false,
 * while Arrays.equals returns true.
 */
public static final int[] ATTRS_14=new int[]{
};
public static final int[] ATTRS_15=new int[]{
16843033, 2130969635, 2130969818, 2130969819
};
public static final int[] ATTRS_16=new int[]{
16843074, 2130969812, 2130969813, 2130969814
};
/**
 * Seven ids starting with 16842804. ATTRS_18, ATTRS_29, ATTRS_86, ATTRS_113, ATTRS_114, ATTRS_133
 * and ATTRS_135 also start with that id, so position 0 reads it from each of them.
 */
public static final int[] ATTRS_17=new int[]{
16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
};
/**
 * Holds 22 ids. Its last four, 2130969115, 2130969124, 2130969730 and 2130969785, are also the
 * last four of ATTRS_130, but here they sit at positions 18 to 21 and there at positions 12 to 15.
 */
public static final int[] ATTRS_18=new int[]{
16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968991, 2130968992,
2130968993, 2130968994, 2130968996, 2130968997, 2130968998, 2130968999, 2130969017, 2130969079,
2130969115, 2130969124, 2130969230, 2130969309, 2130969730, 2130969785
};
/**
 * Holds 127 ids, positions 0 to 126. From position 2 up to position 14 the ids run 2130968578 to
 * 2130968590 without a gap, so an id minus 2130968576 gives its position. 2130968591 is not
 * present, so 2130968592 lands at position 15, not 16, and the subtraction no longer works from
 * there on.
 */
public static final int[] ATTRS_19=new int[]{
16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
2130968609, 2130968610, 2130968616, 2130968623, 2130968624, 2130968625, 2130968626, 2130968648,
2130968705, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968737, 2130968738,
2130968765, 2130968776, 2130968833, 2130968834, 2130968835, 2130968837, 2130968838, 2130968839,
2130968840, 2130968865, 2130968867, 2130968889, 2130968920, 2130968969, 2130968974, 2130968975,
2130968981, 2130968986, 2130969004, 2130969005, 2130969009, 2130969010, 2130969012, 2130969152,
2130969171, 2130969312, 2130969313, 2130969314, 2130969315, 2130969318, 2130969319, 2130969320,
2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969489, 2130969490,
2130969491, 2130969513, 2130969515, 2130969541, 2130969543, 2130969544, 2130969545, 2130969570,
2130969575, 2130969577, 2130969578, 2130969623, 2130969624, 2130969693, 2130969753, 2130969755,
2130969756, 2130969757, 2130969759, 2130969760, 2130969761, 2130969762, 2130969773, 2130969774,
2130969838, 2130969839, 2130969841, 2130969842, 2130969880, 2130969895, 2130969896, 2130969897,
2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904
};
/**
 * Holds 27 ids, positions 0 to 26, all of them from the larger range of values.
 */
public static final int[] ATTRS_20=new int[]{
2130968646, 2130968658, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968674,
2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682,
2130968683, 2130968684, 2130969154, 2130969155, 2130969229, 2130969385, 2130969389, 2130969466,
2130969468, 2130969878, 2130969879
};
public static final int[] ATTRS_21=new int[]{
16843065, 2130969143, 2130969178, 2130969399, 2130969596, 2130969598, 2130969850, 2130969853,
2130969858
};
/**
 * Holds 17 ids, positions 0 to 16; 2130969013 is at position 2 here but at position 12 in ATTRS_1.
 */
public static final int[] ATTRS_22=new int[]{
2130968621, 2130968666, 2130969013, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067,
2130969068, 2130969069, 2130969147, 2130969394, 2130969458, 2130969481, 2130969483, 2130969484,
2130969555
};
/**
 * Five ids whose last two, 2130969582 and 2130969590, make up the whole of ATTRS_83. That same
 * pair also appears in ATTRS_24, ATTRS_29, ATTRS_49, ATTRS_74, ATTRS_78, ATTRS_100, ATTRS_101,
 * ATTRS_116, ATTRS_117, ATTRS_120 and ATTRS_132.
 */
public static final int[] ATTRS_23=new int[]{
16843072, 2130968895, 2130969195, 2130969582, 2130969590
};
/**
 * Holds 24 ids and shares seven of them with ATTRS_60. 2130969486 is not present here, so after
 * 2130969484 the next shared id, 2130969488, comes one place sooner than it does in ATTRS_60.
 */
public static final int[] ATTRS_24=new int[]{
16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968692, 2130968693, 2130968694,
2130968695, 2130968697, 2130968698, 2130968699, 2130968700, 2130969132, 2130969332, 2130969333,
2130969334, 2130969481, 2130969483, 2130969484, 2130969488, 2130969582, 2130969590, 2130969595
};
public static final int[] ATTRS_25=new int[]{
2130968630
};
public static final int[] ATTRS_26=new int[]{
2130969540, 2130969593
};
public static final int[] ATTRS_27=new int[]{
16843071, 16843072, 2130968741, 2130968742, 2130968743, 2130968745, 2130968746, 2130968747,
2130968911, 2130968912, 2130968914, 2130968915, 2130968917
};
public static final int[] ATTRS_28=new int[]{
16843016, 2130968762, 2130968763, 2130968764
};
/**
 * Holds 42 ids, positions 0 to 41. The first seven are the smaller values, so the first of the
 * larger ones, 2130968768, is at position 7.
 */
public static final int[] ATTRS_29=new int[]{
16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968768, 2130968769,
2130968773, 2130968774, 2130968777, 2130968778, 2130968779, 2130968781, 2130968782, 2130968783,
2130968784, 2130968785, 2130968786, 2130968787, 2130968792, 2130968793, 2130968794, 2130968796,
2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130969031,
2130969144, 2130969158, 2130969163, 2130969557, 2130969582, 2130969590, 2130969600, 2130969775,
2130969790
};
public static final int[] ATTRS_30=new int[]{
2130968767, 2130968788, 2130968789, 2130968790, 2130969579, 2130969613, 2130969615
};
public static final int[] ATTRS_31=new int[]{
2130969179, 2130969181, 2130969182
};
public static final int[] ATTRS_32=new int[]{
2130968808, 2130968811
};
/**
 * Three ids; 2130969363 sits at position 1 here, while it is the only entry, at position 0, of
 * ATTRS_107.
 */
public static final int[] ATTRS_33=new int[]{
2130968809, 2130969363, 2130969580
};
public static final int[] ATTRS_34=new int[]{
2130968823, 2130968824, 2130968825, 2130968918, 2130969047, 2130969048, 2130969049, 2130969050,
2130969051, 2130969052, 2130969053, 2130969054, 2130969062, 2130969126, 2130969388, 2130969564,
2130969566, 2130969660, 2130969821, 2130969823, 2130969824, 2130969831, 2130969834, 2130969837
};
public static final int[] ATTRS_35=new int[]{
2130969239, 2130969240
};
public static final int[] ATTRS_36=new int[]{
16843173, 16843551, 16844359, 2130968631, 2130969225
};
/**
 * Four ids, three of which (16843015, 2130968729 and 2130968739) also appear in ATTRS_79.
 * 2130968740 is not present there, so the two arrays match only at positions 0 and 1.
 */
public static final int[] ATTRS_37=new int[]{
16843015, 2130968729, 2130968739, 2130968740
};
/**
 * Holds 124 ids. Positions 0 to 12 match ATTRS_41 exactly, but ATTRS_41 then inserts 16843189 and
 * 16843190. As a result 16843551 is at position 13 here and at position 15 there.
 */
public static final int[] ATTRS_38=new int[]{
16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638,
2130968686, 2130968687, 2130968688, 2130968760, 2130968900, 2130968901, 2130968990, 2130969095,
2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103,
2130969104, 2130969105, 2130969106, 2130969107, 2130969109, 2130969110, 2130969111, 2130969112,
2130969113, 2130969134, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
2130969296, 2130969299, 2130969304, 2130969449, 2130969450, 2130969497, 2130969505, 2130969511,
2130969535, 2130969536, 2130969537, 2130969861, 2130969863, 2130969865, 2130969885
};
/**
 * Shares much of its content with ATTRS_38 and ATTRS_41, but it has extra smaller ids, 16842965 to
 * 16842969, near the front. These push every later shared id to a higher position here; for
 * example, 16843071 is at position 16.
 */
public static final int[] ATTRS_39=new int[]{
16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688,
2130968760, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968897, 2130968900,
2130968901, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969109, 2130969110,
2130969111, 2130969112, 2130969113, 2130969134, 2130969233, 2130969241, 2130969242, 2130969243,
2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
2130969284, 2130969285, 2130969286, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
2130969293, 2130969294, 2130969295, 2130969296, 2130969299, 2130969300, 2130969304
};
public static final int[] ATTRS_40=new int[]{
2130968903, 2130969510
};
/**
 * Holds 16843189 and 16843190, which ATTRS_38 lacks, and lacks 2130969259 and 2130969282, which
 * ATTRS_38 has, so the offset between the two arrays changes several times along their length.
 */
public static final int[] ATTRS_41=new int[]{
16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
2130968635, 2130968638, 2130968686, 2130968687, 2130968688, 2130968760, 2130968896, 2130968900,
2130968901, 2130968968, 2130968990, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099,
2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969134, 2130969241, 2130969242,
2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969283, 2130969284,
2130969285, 2130969286, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
2130969294, 2130969295, 2130969296, 2130969299, 2130969304, 2130969449, 2130969450, 2130969497,
2130969505, 2130969511, 2130969537, 2130969863, 2130969865
};
public static final int[] ATTRS_42=new int[]{
2130969224, 2130969658
};
/**
 * Seven ids whose first, 16842931, is the only entry of ATTRS_2; the other six all come from the
 * larger range.
 */
public static final int[] ATTRS_43=new int[]{
16842931, 2130969236, 2130969237, 2130969238, 2130969287, 2130969297, 2130969298
};
public static final int[] ATTRS_44=new int[]{
2130968645, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968952,
2130968953, 2130968954, 2130969396
};
public static final int[] ATTRS_45=new int[]{
2130968643, 2130968644, 2130968685, 2130968832, 2130968995, 2130969131, 2130969622, 2130969796
};
/**
 * Its single id 2130969013 appears in more arrays than almost any other here: at position 12 in
 * ATTRS_1, position 3 in ATTRS_11, position 1 in ATTRS_47, and elsewhere at still other positions.
 */
public static final int[] ATTRS_46=new int[]{
2130969013
};
public static final int[] ATTRS_47=new int[]{
2130968822, 2130969013, 2130969055, 2130969056, 2130969144, 2130969600, 2130969605
};
/**
 * Two ids; its first, 2130968689, is the whole of ATTRS_50, so position 0 gives the same id from
 * both and position 1 exists only here.
 */
public static final int[] ATTRS_48=new int[]{
2130968689, 2130968690
};
/**
 * Holds 17 ids, positions 0 to 16, with the adjacent pair 2130968666 and 2130968667 at positions 1
 * and 2; ATTRS_140 holds the same pair at positions 1 and 2 after a different first id.
 */
public static final int[] ATTRS_49=new int[]{
16842766, 2130968666, 2130968667, 2130968704, 2130969013, 2130969031, 2130969070, 2130969071,
2130969144, 2130969156, 2130969387, 2130969531, 2130969557, 2130969582, 2130969590, 2130969600,
2130969873
};
public static final int[] ATTRS_50=new int[]{
2130968689
};
public static final int[] ATTRS_51=new int[]{
2130969212, 2130969310
};
/**
 * Seven consecutive ids, 2130969116 to 2130969122, so here an id minus 2130969116 equals its
 * position, from 0 to 6.
 */
public static final int[] ATTRS_52=new int[]{
2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122
};
public static final int[] ATTRS_53=new int[]{
16844082, 16844083, 16844095, 16844143, 16844144, 2130969114, 2130969123, 2130969124, 2130969125,
2130969870
};
public static final int[] ATTRS_54=new int[]{
16843017, 16843264, 2130969128
};
public static final int[] ATTRS_55=new int[]{
16842755, 16842960, 16842961
};
/**
 * The same as ATTRS_55 with 16842960 removed, so 16842961 moves from position 2 there to position
 * 1 here, while 16842755 stays at position 0.
 */
public static final int[] ATTRS_56=new int[]{
16842755, 16842961
};
/**
 * Twelve ids, all from the smaller range of values, positions 0 to 11.
 */
public static final int[] ATTRS_57=new int[]{
16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
16844049, 16844050, 16844051
};
public static final int[] ATTRS_58=new int[]{
16843173, 16844052
};
public static final int[] ATTRS_59=new int[]{
2130968633, 2130968701, 2130968723, 2130968919, 2130968940, 2130969172, 2130969173, 2130969174,
2130969175, 2130969479, 2130969559, 2130969560, 2130969561, 2130969887
};
public static final int[] ATTRS_60=new int[]{
2130969332, 2130969333, 2130969334, 2130969481, 2130969483, 2130969484, 2130969486, 2130969488
};
/**
 * Holds 19 ids. ATTRS_136 repeats its ids from 16843552 to 16843840 one place lower, so position k
 * in ATTRS_136 reads the same id as position k+1 here for k from 0 to 10.
 */
public static final int[] ATTRS_61=new int[]{
16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
16843560, 16843770, 16843840, 2130968944, 2130969130, 2130969449, 2130969451, 2130969861, 2130969863,
2130969865
};
/**
 * Holds 21 ids, and its first 16 are the same, in the same order, as those of ATTRS_64. From
 * position 16 on they differ: here position 16 holds 2130969889 and position 20 holds 2130969893,
 * while ATTRS_64 holds 2130969888 and 2130969892 at those positions.
 */
public static final int[] ATTRS_62=new int[]{
16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
16843840, 2130968944, 2130969130, 2130969449, 2130969451, 2130969863, 2130969865, 2130969889,
2130969890, 2130969891, 2130969892, 2130969893
};
public static final int[] ATTRS_63=new int[]{
2130968944, 2130968990, 2130969130, 2130969222, 2130969451, 2130969497, 2130969499, 2130969500,
2130969501, 2130969502, 2130969616, 2130969863
};
/**
 * Twin of ATTRS_62 with 2130969888 in place of 2130969893, which shifts its last five ids one
 * place down relative to that array.
 */
public static final int[] ATTRS_64=new int[]{
16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
16843840, 2130968944, 2130969130, 2130969449, 2130969451, 2130969863, 2130969865, 2130969888,
2130969889, 2130969890, 2130969891, 2130969892
};
public static final int[] ATTRS_65=new int[]{
2130969130, 2130969451, 2130969452, 2130969453, 2130969469, 2130969471, 2130969472, 2130969867,
2130969868, 2130969869, 2130969882, 2130969883, 2130969884
};
/**
 * Holds 76 ids. 2130969275, which ATTRS_38 and ATTRS_106 contain, is not present here, so
 * 2130969276 follows 2130969274 directly and each id after it sits one place sooner than a count
 * of consecutive values would give.
 */
public static final int[] ATTRS_66=new int[]{
16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
2130968686, 2130968687, 2130968688, 2130968760, 2130968900, 2130968901, 2130969134, 2130969241,
2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
2130969274, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
2130969283, 2130969284, 2130969285, 2130969286, 2130969288, 2130969289, 2130969290, 2130969291,
2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969299, 2130969304, 2130969386,
2130969391, 2130969398, 2130969402
};
public static final int[] ATTRS_67=new int[]{
16842927, 16842948, 16843046, 16843047, 16843048, 2130968979, 2130968984, 2130969392, 2130969599
};
public static final int[] ATTRS_68=new int[]{
16842931, 16842996, 16842997, 16843137
};
public static final int[] ATTRS_69=new int[]{
2130969176, 2130969180
};
public static final int[] ATTRS_70=new int[]{
16843436, 16843437
};
/**
 * Five ids: four consecutive from 2130968659 to 2130968662 at positions 0 to 3, then a jump to
 * 2130968666 at position 4.
 */
public static final int[] ATTRS_71=new int[]{
2130968659, 2130968660, 2130968661, 2130968662, 2130968666
};
public static final int[] ATTRS_72=new int[]{
2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340
};
public static final int[] ATTRS_73=new int[]{
16843296, 16843916, 2130969003, 2130969608, 2130969609, 2130969610, 2130969611
};
/**
 * Holds 22 ids. 16843191 to 16843194 are at positions 1 to 4 here and at positions 0 to 3 in
 * ATTRS_77, because 16842964 comes before them here.
 */
public static final int[] ATTRS_74=new int[]{
16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968928,
2130969013, 2130969157, 2130969159, 2130969160, 2130969161, 2130969164, 2130969165, 2130969557,
2130969582, 2130969590, 2130969661, 2130969662, 2130969836
};
public static final int[] ATTRS_75=new int[]{
16842766, 2130968766, 2130969579, 2130969615
};
public static final int[] ATTRS_76=new int[]{
16843277, 2130968666, 2130968955, 2130968956, 2130968957, 2130968958, 2130969465, 2130969542,
2130969905, 2130969906, 2130969907
};
public static final int[] ATTRS_77=new int[]{
16843191, 16843192, 16843193, 16843194, 2130969193, 2130969205, 2130969206, 2130969213,
2130969214, 2130969219
};
public static final int[] ATTRS_78=new int[]{
16843237, 2130968744, 2130968768, 2130968770, 2130968771, 2130968772, 2130968773, 2130969557,
2130969582, 2130969590, 2130969652, 2130969661, 2130969662
};
/**
 * Holds 11 ids, the last of which, 2130969875, is also the second entry of ATTRS_82 and the only
 * entry of ATTRS_127.
 */
public static final int[] ATTRS_79=new int[]{
16843015, 2130968729, 2130968731, 2130968733, 2130968734, 2130968739, 2130968759, 2130968775,
2130969034, 2130969041, 2130969875
};
public static final int[] ATTRS_80=new int[]{
2130969653, 2130969654
};
public static final int[] ATTRS_81=new int[]{
2130968980, 2130968982, 2130968983, 2130968985, 2130969231
};
public static final int[] ATTRS_82=new int[]{
2130968739, 2130969875
};
public static final int[] ATTRS_83=new int[]{
2130969582, 2130969590
};
public static final int[] ATTRS_84=new int[]{
2130969799, 2130969800, 2130969801, 2130969802, 2130969854, 2130969855, 2130969856
};
public static final int[] ATTRS_85=new int[]{
16843958, 16844159, 2130969309
};
/**
 * Differs from ATTRS_85 only at position 0 (16842804 here, 16843958 there); positions 1 and 2 read
 * the same ids from both.
 */
public static final int[] ATTRS_86=new int[]{
16842804, 16844159, 2130969309
};
public static final int[] ATTRS_87=new int[]{
2130968666, 2130968810, 2130969223
};
public static final int[] ATTRS_88=new int[]{
2130969328, 2130969330, 2130969458, 2130969678, 2130969822
};
public static final int[] ATTRS_89=new int[]{
16842766, 16842960, 16843156, 16843230, 16843231, 16843232
};
/**
 * Holds 23 ids, positions 0 to 22. The larger values start at position 13 with 2130968591, which
 * ATTRS_19 does not contain.
 */
public static final int[] ATTRS_90=new int[]{
16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968632, 2130968904,
2130969164, 2130969165, 2130969467, 2130969597, 2130969844
};
public static final int[] ATTRS_91=new int[]{
16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969530, 2130969671
};
public static final int[] ATTRS_92=new int[]{
2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408
};
public static final int[] ATTRS_93=new int[]{
2130968635, 2130968638, 2130968990, 2130969448, 2130969450, 2130969497, 2130969535, 2130969536,
2130969537, 2130969863
};
public static final int[] ATTRS_94=new int[]{
2130969470, 2130969473
};
public static final int[] ATTRS_95=new int[]{
2130968641, 2130968941, 2130969233, 2130969409, 2130969449, 2130969601
};
public static final int[] ATTRS_96=new int[]{
2130968959, 2130969234
};
public static final int[] ATTRS_97=new int[]{
2130969727, 2130969728, 2130969729
};
public static final int[] ATTRS_98=new int[]{
16843093, 16843097, 16843173, 2130969331, 2130969582
};
public static final int[] ATTRS_99=new int[]{
2130968614, 2130968666, 2130969013, 2130969191, 2130969192, 2130969197, 2130969198, 2130969202,
2130969203, 2130969204, 2130969216, 2130969217, 2130969218, 2130969219, 2130969228, 2130969393
};
public static final int[] ATTRS_100=new int[]{
2130969137, 2130969200, 2130969395, 2130969481, 2130969486, 2130969488, 2130969582, 2130969590
};
/**
 * Holds 36 ids, positions 0 to 35, opening with 16842931 at position 0 as ATTRS_2 does.
 */
public static final int[] ATTRS_101=new int[]{
16842931, 16842964, 16842973, 16843039, 2130968707, 2130968982, 2130968983, 2130969001,
2130969013, 2130969137, 2130969192, 2130969194, 2130969196, 2130969197, 2130969198, 2130969199,
2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
2130969215, 2130969217, 2130969219, 2130969220, 2130969393, 2130969582, 2130969590, 2130969672,
2130969673, 2130969674, 2130969675, 2130969845
};
public static final int[] ATTRS_102=new int[]{
2130968807, 2130969726
};
public static final int[] ATTRS_103=new int[]{
2130968647, 2130968987, 2130968988, 2130968989, 2130969308, 2130969382, 2130969390, 2130969454,
2130969463, 2130969475, 2130969558, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634,
2130969846, 2130969847, 2130969848
};
public static final int[] ATTRS_104=new int[]{
16843126, 16843465, 2130969478
};
public static final int[] ATTRS_105=new int[]{
2130969645
};
public static final int[] ATTRS_106=new int[]{
16842972, 16843551, 2130969275, 2130969449, 2130969885
};
public static final int[] ATTRS_107=new int[]{
2130969363
};
public static final int[] ATTRS_108=new int[]{
2130969400, 2130969877
};
public static final int[] ATTRS_109=new int[]{
2130969480, 2130969487
};
public static final int[] ATTRS_110=new int[]{
16842948, 16842987, 16842993, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
2130969235, 2130969556, 2130969621, 2130969636
};
public static final int[] ATTRS_111=new int[]{
2130969185
};
public static final int[] ATTRS_112=new int[]{
2130968696
};
public static final int[] ATTRS_113=new int[]{
16842804, 16843087, 16843088, 2130968666, 2130968960, 2130968962, 2130969013, 2130969127,
2130969145, 2130969458, 2130969661, 2130969662, 2130969820
};
public static final int[] ATTRS_114=new int[]{
16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636, 2130968637,
2130968649, 2130968656, 2130968666, 2130968812, 2130968894, 2130968961, 2130969133, 2130969137,
2130969145, 2130969166, 2130969232, 2130969538, 2130969539, 2130969567, 2130969568, 2130969569,
2130969676, 2130969685, 2130969874, 2130969886
};
/**
 * Holds ten ids from 2130968923 to 2130968933. 2130968928 is not present, so 2130968929 sits at
 * position 5 rather than 6, and positions after that are one less than the id's distance from the
 * first id.
 */
public static final int[] ATTRS_115=new int[]{
2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968929, 2130968930, 2130968931,
2130968932, 2130968933
};
public static final int[] ATTRS_116=new int[]{
2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969582,
2130969590, 2130969661, 2130969662
};
public static final int[] ATTRS_117=new int[]{
16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968922, 2130969582, 2130969590
};
/**
 * Holds 25 ids, positions 0 to 24: five smaller values followed by twenty larger ones.
 */
public static final int[] ATTRS_118=new int[]{
16842766, 16842788, 16843078, 16843486, 16843487, 2130969135, 2130969136, 2130969226, 2130969227,
2130969401, 2130969797, 2130969798, 2130969803, 2130969804, 2130969805, 2130969809, 2130969810,
2130969811, 2130969815, 2130969816, 2130969817, 2130969850, 2130969851, 2130969852, 2130969857
};
public static final int[] ATTRS_119=new int[]{
2130969618, 2130969619, 2130969620
};
public static final int[] ATTRS_120=new int[]{
16843039, 2130968612, 2130968639, 2130968663, 2130968666, 2130968667, 2130969013, 2130969383,
2130969582, 2130969590
};
public static final int[] ATTRS_121=new int[]{
16842930, 16843126, 16843131, 16843362, 2130969514
};
public static final int[] ATTRS_122=new int[]{
16842960, 2130968902
};
/**
 * Same six ids in the same order as ATTRS_8; see there for how the two separate arrays relate.
 */
public static final int[] ATTRS_123=new int[]{
16843036, 16843156, 16843157, 16843158, 16843532, 16843533
};
public static final int[] ATTRS_124=new int[]{
16843161
};
public static final int[] ATTRS_125=new int[]{
2130968963
};
public static final int[] ATTRS_126=new int[]{
16843044, 16843045, 16843074, 2130969603, 2130969629, 2130969689, 2130969690, 2130969694,
2130969806, 2130969807, 2130969808, 2130969849, 2130969859, 2130969860
};
public static final int[] ATTRS_127=new int[]{
2130969875
};
public static final int[] ATTRS_128=new int[]{
16842754, 16842994, 16843087
};
/**
 * Holds 27 ids between 2130969697 and 2130969725. 2130969719 and 2130969722 are not present, so
 * 2130969720 is at position 22, not 23, and 2130969725 is at position 26.
 */
public static final int[] ATTRS_129=new int[]{
2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704,
2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712,
2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969720, 2130969721,
2130969723, 2130969724, 2130969725
};
/**
 * Holds 16 ids; its last four match the last four of ATTRS_18, at positions 12 to 15 here.
 */
public static final int[] ATTRS_130=new int[]{
16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
16843108, 16843692, 16844165, 2130969115, 2130969124, 2130969730, 2130969785
};
public static final int[] ATTRS_131=new int[]{
2130969780
};
/**
 * Holds 74 ids, positions 0 to 73, the second largest count here after ATTRS_19. Seven smaller
 * values come first, so the larger values start at position 7 with 2130968712.
 */
public static final int[] ATTRS_132=new int[]{
16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968712, 2130968713,
2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
2130968722, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968942,
2130968943, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027,
2130969028, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969042,
2130969043, 2130969046, 2130969139, 2130969140, 2130969141, 2130969142, 2130969148, 2130969149,
2130969150, 2130969151, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969507,
2130969508, 2130969509, 2130969527, 2130969528, 2130969529, 2130969582, 2130969590, 2130969638,
2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969682, 2130969683,
2130969684
};
public static final int[] ATTRS_133=new int[]{
16842804, 2130969029, 2130969030
};
/**
 * Holds 30 ids, positions 0 to 29. It shares 2130968905 to 2130968910 with ATTRS_1, at positions 5
 * to 10 here and positions 3 to 8 there.
 */
public static final int[] ATTRS_134=new int[]{
16842927, 16843072, 2130968730, 2130968820, 2130968821, 2130968905, 2130968906, 2130968907,
2130968908, 2130968909, 2130968910, 2130969327, 2130969329, 2130969384, 2130969393, 2130969456,
2130969457, 2130969514, 2130969677, 2130969679, 2130969680, 2130969821, 2130969825, 2130969826,
2130969827, 2130969828, 2130969829, 2130969830, 2130969832, 2130969833
};
public static final int[] ATTRS_135=new int[]{
16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666
};
/**
 * Twelve ids: nine consecutive values from 16843552 to 16843560 at positions 0 to 8, then
 * 16843770, 16843840 and 2130969861.
 */
public static final int[] ATTRS_136=new int[]{
16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
16843770, 16843840, 2130969861
};
public static final int[] ATTRS_137=new int[]{
16842960, 2130968655, 2130968898, 2130968899, 2130969007, 2130969234, 2130969446, 2130969497,
2130969637, 2130969862, 2130969864
};
public static final int[] ATTRS_138=new int[]{
2130968902, 2130969551, 2130969552, 2130969553, 2130969554
};
public static final int[] ATTRS_139=new int[]{
16842752, 16842970, 2130969482, 2130969485, 2130969795
};
public static final int[] ATTRS_140=new int[]{
16842964, 2130968666, 2130968667
};
/**
 * Its single id 16842948 is the first entry of ATTRS_38, ATTRS_39, ATTRS_41, ATTRS_66 and
 * ATTRS_110, but it is at position 1 in ATTRS_67.
 */
public static final int[] ATTRS_141=new int[]{
16842948
};
/**
 * Three ids; 16842994 is at position 1 here and in ATTRS_128, but at position 0 in ATTRS_7.
 */
public static final int[] ATTRS_142=new int[]{
16842960, 16842994, 16842995
};

}
