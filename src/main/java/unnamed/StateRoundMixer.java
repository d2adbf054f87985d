/*
 * Applies one fixed boolean network to the word fields of a PermutationState, as a
 * PermutationStep. The constructor binds the state object, and each call to mix runs a single
 * straight-line pass of AND, AND-NOT, OR and XOR assignments over its words, rewriting many of
 * them in place. Many words are used as temporaries and reassigned several times, so the statement
 * order is part of the result. A word read before its first assignment in the pass sees the value
 * the state held when mix was entered; a word read after an assignment sees the new value. Every
 * operator is bitwise, so each bit position of the words is transformed independently of the
 * others. Any other code holding the same PermutationState object sees the rewritten words after
 * the call.
 */
package unnamed;

/**
 * Holds nothing but the reference to the words it rewrites. Two instances built over the same
 * PermutationState operate on the same fields, so calling mix on each runs the network twice over
 * one set of words.
 */
final class StateRoundMixer
implements PermutationStep {
    /**
     * The words live in this object, not in the step. mix reads and writes them through this
     * reference, so its output stays in the state for whatever reads that object next.
     */
    private PermutationState state;
    
    /**
     * Binds the step to the state it will rewrite. There is no null check here, so a null state
     * shows up only as a NullPointerException on the first field access inside mix.
     */
    private StateRoundMixer(final PermutationState state) {
        this.state = state;
    }
    
    // Bit-sliced boolean network over the shared state words; the byte arrays are not read here.
    @Override
    public final void mix(final byte[] in, final byte[] out) {
        // word4 is flipped exactly at the bit positions where word2 is set and word3 is clear.
        // With word2 = 1100, word3 = 1010 and word4 = 0011 (binary), word1 becomes 0100 and word4
        // becomes 0111; word4 is read here at its incoming value.
        this.state.word1 = (this.state.word2 & ~this.state.word3);
        this.state.word4 = (this.state.word1 ^ this.state.word4);
        // word1 is overwritten only after the statement above has consumed it. The new value,
        // word6 ^ (word5 | word3), is held untouched until it is combined with word72 further
        // down. Example: word5 = 0001, word3 = 1010, word6 = 1111 gives word1 = 0100.
        this.state.word1 = (this.state.word5 | this.state.word3);
        this.state.word1 = (this.state.word6 ^ this.state.word1);
        // word7 keeps word3 ^ word2 until the later step that ORs it with word72. word8 starts as
        // word2 ^ word3 ^ word5, and has word72 folded in before it feeds word11.
        this.state.word7 = (this.state.word3 ^ this.state.word2);
        this.state.word8 = (this.state.word7 ^ this.state.word5);
        // word9 = (word3 ^ word2) & ~word5 is read twice further on, each time XORed with a value
        // ORed with word72, before being replaced by a mask built from word90, word91 and word57.
        this.state.word9 = (this.state.word7 & ~this.state.word5);
        this.state.word10 = (this.state.word3 & this.state.word2);
        // These two steps reduce to word10 & word5. Where word5 is 0, the AND-NOT term equals
        // word10 and the XOR cancels it; where word5 is 1, the term is 0 and word10 passes. So
        // word11 = word2 & word3 & word5, which is 1 only where all three bits are 1.
        this.state.word11 = (this.state.word10 & ~this.state.word5);
        this.state.word11 = (this.state.word10 ^ this.state.word11);
        // Both word12 and word13 start from word5 | word10. The OR is computed a second time for
        // word13 because word12 has already been XORed with word6 by then.
        this.state.word12 = (this.state.word5 | this.state.word10);
        this.state.word12 = (this.state.word6 ^ this.state.word12);
        this.state.word13 = (this.state.word5 | this.state.word10);
        // Since word10 = word3 & word2, word2 & ~word10 equals word2 & ~word3: word2 = 1, word3 =
        // 1 gives 0, and word2 = 1, word3 = 0 gives 1. word14 keeps this value until it is XORed
        // into the word89 chain, and is later replaced by word90 & ~word91.
        this.state.word14 = (this.state.word2 & ~this.state.word10);
        this.state.word15 = (this.state.word5 | this.state.word14);
        this.state.word15 = (this.state.word6 ^ this.state.word15);
        // word10 & ~word5 is recomputed for word17 for the same reason as the OR above: word16 no
        // longer holds it once word3 has been XORed in. The results are word16 = word3 ^ (word10 &
        // ~word5) and word17 = word2 ^ (word10 & ~word5).
        this.state.word16 = (this.state.word10 & ~this.state.word5);
        this.state.word16 = (this.state.word3 ^ this.state.word16);
        this.state.word17 = (this.state.word10 & ~this.state.word5);
        this.state.word17 = (this.state.word2 ^ this.state.word17);
        // word18 is masked in place from its incoming value and becomes word20 ^ (word18 &
        // ~word19). It is read again as the last XOR term of word21.
        this.state.word18 &= ~this.state.word19;
        this.state.word18 = (this.state.word20 ^ this.state.word18);
        // word21 = word18 ^ (word23 & ~(word22 ^ (word19 | word21))) starts from the incoming
        // word21 and is folded into word24. The AND masks with word24 further down read this
        // updated word24 until word24 is updated a second time.
        this.state.word21 = (this.state.word19 | this.state.word21);
        this.state.word21 = (this.state.word22 ^ this.state.word21);
        this.state.word21 = (this.state.word23 & ~this.state.word21);
        this.state.word21 = (this.state.word18 ^ this.state.word21);
        this.state.word24 = (this.state.word21 ^ this.state.word24);
        // word21 is recycled, so the value folded into word24 just above survives only there. The
        // new word21, word26 ^ (word25 & word19), is XORed into word27, and the next three
        // statements cascade it, each XOR reading the word updated by the previous one.
        this.state.word21 = (this.state.word25 & this.state.word19);
        this.state.word21 = (this.state.word26 ^ this.state.word21);
        this.state.word27 = (this.state.word21 ^ this.state.word27);
        // After the cascade, word30 equals the XOR of the incoming word27, word28, word29 and
        // word30 with word26 ^ (word25 & word19). If those incoming bits are 1, 0, 0, 1 and the
        // extra term is 1, word30 ends at 1 ^ 0 ^ 0 ^ 1 ^ 1 = 1. Reversing the order would XOR
        // words that had not yet been updated.
        this.state.word28 = (this.state.word27 ^ this.state.word28);
        this.state.word29 = (this.state.word28 ^ this.state.word29);
        this.state.word30 = (this.state.word29 ^ this.state.word30);
        // word29 and word28 are overwritten right after the cascade has read them. Their new
        // values, word31 & ~word30 and word30 | word31, are held untouched until the word139
        // section combines them with fresh terms.
        this.state.word29 = (this.state.word31 & ~this.state.word30);
        this.state.word28 = (this.state.word30 | this.state.word31);
        // (word30 | word31) ^ word31 reduces to word30 & ~word31: when word31 is 1 both sides are
        // 1 and cancel, and when word31 is 0 only word30 remains. After the two AND-NOT masks,
        // word27 = word32 & ~word33 & ~(word30 & ~word31), and it is kept until the word139
        // section.
        this.state.word27 = (this.state.word30 | this.state.word31);
        this.state.word27 = (this.state.word31 ^ this.state.word27);
        this.state.word27 = (this.state.word32 & ~this.state.word27);
        this.state.word27 &= ~this.state.word33;
        this.state.word34 = (this.state.word30 | this.state.word34);
        // word35 starts from its incoming value and ends as word36 ^ (word35 & ~word19). It is
        // XORed into word37, and that result into word38. word37 is then immediately replaced by
        // word38 & word39, so the statement order decides which word37 each reader sees.
        this.state.word35 &= ~this.state.word19;
        this.state.word35 = (this.state.word36 ^ this.state.word35);
        this.state.word37 = (this.state.word35 ^ this.state.word37);
        this.state.word38 = (this.state.word37 ^ this.state.word38);
        this.state.word37 = (this.state.word38 & this.state.word39);
        // word40 becomes word38 ^ (word41 | (word40 ^ (word38 & word39))), using the incoming
        // word40 and the freshly updated word38.
        this.state.word40 = (this.state.word37 ^ this.state.word40);
        this.state.word40 |= this.state.word41;
        this.state.word40 = (this.state.word38 ^ this.state.word40);
        // (word32 & word37) ^ word37 equals word37 & ~word32, because a set bit of word32 makes
        // the two terms equal so they cancel. The result is folded into word42, which is then ORed
        // with word30.
        this.state.word35 = (this.state.word32 & this.state.word37);
        this.state.word35 = (this.state.word37 ^ this.state.word35);
        this.state.word42 = (this.state.word35 ^ this.state.word42);
        this.state.word42 = (this.state.word30 | this.state.word42);
        // word37 here is word38 & word39, so word39 & ~word37 simplifies to word39 & ~word38; for
        // example, word38 = 0 and word39 = 1 give 1. word36 and word21 both receive word32 &
        // ~word35: word36 keeps it for the word50 step below, while word21 is narrowed with word41
        // straight away.
        this.state.word35 = (this.state.word39 & ~this.state.word37);
        this.state.word36 = (this.state.word32 & ~this.state.word35);
        this.state.word21 = (this.state.word32 & ~this.state.word35);
        this.state.word21 = (this.state.word41 & ~this.state.word21);
        this.state.word18 = (this.state.word35 ^ this.state.word32);
        // word22 = word32 & word39 & ~word38, and word20 = word41 & ~word22. word22 is read again
        // much later, when the word47 chain is rebuilt.
        this.state.word22 = (this.state.word39 & ~this.state.word38);
        this.state.word22 = (this.state.word32 & this.state.word22);
        this.state.word20 = (this.state.word41 & ~this.state.word22);
        // The four steps building word44 give word45 | ((word30 | word41) & ~word43). XORing
        // word43 into an OR that already contains word43 clears exactly the positions where word43
        // is set. word43 is then reused for word32 & word38.
        this.state.word43 = (this.state.word38 ^ this.state.word43);
        this.state.word44 = (this.state.word43 | this.state.word41);
        this.state.word44 = (this.state.word30 | this.state.word44);
        this.state.word44 = (this.state.word43 ^ this.state.word44);
        this.state.word44 = (this.state.word45 | this.state.word44);
        this.state.word43 = (this.state.word32 & this.state.word38);
        this.state.word46 = (this.state.word43 & ~this.state.word41);
        // word48 is updated in place with word38 & ~word39. word47 is then rebuilt from it as
        // word30 | (word41 & word48) and kept until it is XORed with the word36 chain.
        this.state.word47 = (this.state.word38 & ~this.state.word39);
        this.state.word48 = (this.state.word47 ^ this.state.word48);
        this.state.word47 = (this.state.word41 & this.state.word48);
        this.state.word47 = (this.state.word30 | this.state.word47);
        // word49 = word38 | word39 feeds three places: it updates word50 and word20 here, and the
        // word47 chain later. word21 still holds the word41 mask built above when it is XORed with
        // the updated word50 and then into word42.
        this.state.word49 = (this.state.word38 | this.state.word39);
        this.state.word50 = (this.state.word49 ^ this.state.word50);
        this.state.word21 = (this.state.word50 ^ this.state.word21);
        this.state.word42 = (this.state.word21 ^ this.state.word42);
        this.state.word20 = (this.state.word49 ^ this.state.word20);
        this.state.word20 &= ~this.state.word30;
        this.state.word21 = (this.state.word41 & ~this.state.word38);
        // word50 is replaced by word38 ^ word39 only after its previous value has been consumed by
        // word21. Every later reader of word50 in this pass sees the XOR form.
        this.state.word50 = (this.state.word38 ^ this.state.word39);
        // The word51 chain alternates AND and OR masks with XORs of earlier terms (word35, word43,
        // word46, word42), and its final value is folded into word52. word52 is later used as an
        // OR or AND-NOT mask over values derived from word25.
        this.state.word51 = (this.state.word32 & this.state.word50);
        this.state.word51 = (this.state.word35 ^ this.state.word51);
        this.state.word51 = (this.state.word41 & ~this.state.word51);
        this.state.word51 = (this.state.word43 ^ this.state.word51);
        this.state.word51 &= ~this.state.word30;
        this.state.word51 = (this.state.word46 ^ this.state.word51);
        this.state.word51 = (this.state.word45 | this.state.word51);
        this.state.word51 = (this.state.word42 ^ this.state.word51);
        this.state.word52 = (this.state.word51 ^ this.state.word52);
        // word53 absorbs word50 and word41 by XOR in place. It is read once more, as the last XOR
        // of the rebuilt word47.
        this.state.word53 = (this.state.word50 ^ this.state.word53);
        this.state.word53 ^= this.state.word41;
        // word36 is rebuilt three times. First it becomes word18 ^ ((word50 ^ word36) & ~word41),
        // which updates word34. Next it becomes word18 ^ (word41 & word50), which updates word20.
        // Last it becomes word48 ^ (word41 | (word37 ^ (word32 & word50))), which feeds word47.
        // Each rebuild overwrites the previous value only after that value's single reader has
        // run.
        this.state.word36 = (this.state.word50 ^ this.state.word36);
        this.state.word36 &= ~this.state.word41;
        this.state.word36 = (this.state.word18 ^ this.state.word36);
        this.state.word34 = (this.state.word36 ^ this.state.word34);
        this.state.word36 = (this.state.word41 & this.state.word50);
        this.state.word36 = (this.state.word18 ^ this.state.word36);
        this.state.word20 = (this.state.word36 ^ this.state.word20);
        this.state.word36 = (this.state.word32 & this.state.word50);
        this.state.word36 = (this.state.word37 ^ this.state.word36);
        this.state.word36 |= this.state.word41;
        this.state.word36 = (this.state.word48 ^ this.state.word36);
        // word47 = ((word36 ^ word47) & ~word45) ^ word34 is folded into word54. word54 is later
        // used as an AND, OR or AND-NOT mask against the word109 and word134 group and against
        // word87.
        this.state.word47 = (this.state.word36 ^ this.state.word47);
        this.state.word47 &= ~this.state.word45;
        this.state.word47 = (this.state.word34 ^ this.state.word47);
        this.state.word54 = (this.state.word47 ^ this.state.word54);
        // word47 is rebuilt as word53 ^ (~word30 & (word22 ^ (word41 | (word49 ^ (word32 &
        // ~word50))))), then XORed with word44 and folded into word55.
        this.state.word47 = (this.state.word32 & ~this.state.word50);
        this.state.word47 = (this.state.word49 ^ this.state.word47);
        this.state.word47 |= this.state.word41;
        this.state.word47 = (this.state.word22 ^ this.state.word47);
        this.state.word47 &= ~this.state.word30;
        this.state.word47 = (this.state.word53 ^ this.state.word47);
        this.state.word44 = (this.state.word47 ^ this.state.word44);
        this.state.word55 = (this.state.word44 ^ this.state.word55);
        // word21 is rebuilt from word56, just updated with word50, and from the word41 & ~word38
        // mask. It passes through word30, word40, word45 and word20, then is folded into word57.
        // The recycled word21 = word58 | word57 reads the updated word57 and is held unchanged
        // until the word59 result is XORed into it.
        this.state.word56 = (this.state.word50 ^ this.state.word56);
        this.state.word21 = (this.state.word56 ^ this.state.word21);
        this.state.word21 = (this.state.word30 | this.state.word21);
        this.state.word21 = (this.state.word40 ^ this.state.word21);
        this.state.word21 |= this.state.word45;
        this.state.word21 = (this.state.word20 ^ this.state.word21);
        this.state.word57 = (this.state.word21 ^ this.state.word57);
        this.state.word21 = (this.state.word58 | this.state.word57);
        // word62 absorbs word61 ^ (word60 | word59). The groups that follow repeat one shape,
        // word62 & x or word62 & ~x XORed with another incoming word, to derive word63, word65,
        // word68, word70, word94, word96 and word115 from this updated word62, until word62 itself
        // is rebuilt from word137 and word138.
        this.state.word59 = (this.state.word60 | this.state.word59);
        this.state.word59 = (this.state.word61 ^ this.state.word59);
        this.state.word62 = (this.state.word59 ^ this.state.word62);
        this.state.word63 &= this.state.word62;
        this.state.word63 = (this.state.word64 ^ this.state.word63);
        this.state.word65 = (this.state.word62 & ~this.state.word65);
        this.state.word65 = (this.state.word66 ^ this.state.word65);
        this.state.word65 &= ~this.state.word67;
        this.state.word68 = (this.state.word62 & ~this.state.word68);
        this.state.word68 = (this.state.word69 ^ this.state.word68);
        // word70 = word63 ^ (word67 | (word71 ^ (word62 & ~word70))) uses the word63 produced just
        // above. The result is folded into word72, which then serves as the main mask for the
        // word2 to word17 group.
        this.state.word70 = (this.state.word62 & ~this.state.word70);
        this.state.word70 = (this.state.word71 ^ this.state.word70);
        this.state.word70 = (this.state.word67 | this.state.word70);
        this.state.word70 = (this.state.word63 ^ this.state.word70);
        this.state.word72 = (this.state.word70 ^ this.state.word72);
        // word70 is recycled as word24 & ~(word73 ^ (word72 | word6)). word6 is still at its
        // incoming value here, because it is not rewritten until later in this section.
        this.state.word70 = (this.state.word72 | this.state.word6);
        this.state.word70 = (this.state.word73 ^ this.state.word70);
        this.state.word70 = (this.state.word24 & ~this.state.word70);
        this.state.word8 ^= this.state.word72;
        // (word73 & word24) ^ word73 equals word73 & ~word24, so word63 = word75 & ~(word73 &
        // ~word24), with word73 = word11 ^ (word72 & ~word74). Example: word73 = 1, word24 = 0,
        // word75 = 1 gives word63 = 0.
        this.state.word73 = (this.state.word72 & ~this.state.word74);
        this.state.word73 = (this.state.word11 ^ this.state.word73);
        this.state.word63 = (this.state.word73 & this.state.word24);
        this.state.word63 = (this.state.word73 ^ this.state.word63);
        this.state.word63 = (this.state.word75 & ~this.state.word63);
        this.state.word13 = (this.state.word72 | this.state.word13);
        this.state.word13 = (this.state.word9 ^ this.state.word13);
        this.state.word13 = (this.state.word24 & this.state.word13);
        // word12 becomes word1 ^ (word24 & ~(word76 ^ (word12 & ~word72))). Before that, word1 is
        // replaced by word74 ^ (word72 & ~word1), using the word1 value held since the start of
        // the pass.
        this.state.word12 &= ~this.state.word72;
        this.state.word12 = (this.state.word76 ^ this.state.word12);
        this.state.word12 = (this.state.word24 & ~this.state.word12);
        this.state.word1 = (this.state.word72 & ~this.state.word1);
        this.state.word1 = (this.state.word74 ^ this.state.word1);
        this.state.word12 = (this.state.word1 ^ this.state.word12);
        // word77 = word5 ^ (word77 & ~word72) is folded into the recycled word70, masked by
        // word75, and combined with the rebuilt word11. The sum updates word26, which from here on
        // is the second operand of the word78 and word26 pairs.
        this.state.word77 &= ~this.state.word72;
        this.state.word77 = (this.state.word5 ^ this.state.word77);
        this.state.word70 = (this.state.word77 ^ this.state.word70);
        this.state.word70 = (this.state.word75 & this.state.word70);
        // word11 still holds word2 & word3 & word5, and word10 still holds word3 & word2. So
        // word11 becomes word8 ^ (word24 & ~(word10 ^ (word11 & ~word72))), reading the word8 that
        // already has word72 folded in.
        this.state.word11 &= ~this.state.word72;
        this.state.word11 = (this.state.word10 ^ this.state.word11);
        this.state.word11 = (this.state.word24 & ~this.state.word11);
        this.state.word11 = (this.state.word8 ^ this.state.word11);
        this.state.word70 = (this.state.word11 ^ this.state.word70);
        this.state.word26 = (this.state.word70 ^ this.state.word26);
        // word70, word11 and word77 all receive word78 | word26 from the updated word26, and word8
        // receives word78 & ~word26. (word26 | word78) ^ word78 reduces to word26 & ~word78:
        // word26 = 1, word78 = 0 gives 1, and word26 = 1, word78 = 1 gives 0. word1 keeps this
        // value until near the end of the pass.
        this.state.word70 = (this.state.word78 | this.state.word26);
        this.state.word11 = (this.state.word78 | this.state.word26);
        this.state.word8 = (this.state.word78 & ~this.state.word26);
        this.state.word77 = (this.state.word78 | this.state.word26);
        this.state.word1 = (this.state.word26 | this.state.word78);
        this.state.word1 = (this.state.word78 ^ this.state.word1);
        // word6 is rewritten only now, after its incoming value has served the earlier masks. The
        // new word6 = word4 ^ (word72 | word6) uses the word4 updated at the top of the pass.
        this.state.word6 = (this.state.word72 | this.state.word6);
        this.state.word6 = (this.state.word4 ^ this.state.word6);
        // word74 is read here at its incoming value and only afterwards rewritten to word16 ^
        // (word74 & ~word72). Swapping these two groups would change word15, and through it
        // word13.
        this.state.word15 = (this.state.word72 | this.state.word15);
        this.state.word15 = (this.state.word74 ^ this.state.word15);
        this.state.word13 = (this.state.word15 ^ this.state.word13);
        this.state.word15 = (this.state.word79 & ~this.state.word72);
        this.state.word74 &= ~this.state.word72;
        this.state.word74 = (this.state.word16 ^ this.state.word74);
        // The in-place AND leaves word16 = (word72 | word80) & ~word80, which is word72 & ~word80.
        // word4 and word76 both take word79 & (word72 | word80) before that AND runs, so they see
        // the wider OR. word4 ends as word2 & ~((word72 & ~word80) ^ (word79 & (word72 |
        // word80))).
        this.state.word16 = (this.state.word72 | this.state.word80);
        this.state.word4 = (this.state.word79 & this.state.word16);
        this.state.word76 = (this.state.word79 & this.state.word16);
        this.state.word16 &= ~this.state.word80;
        this.state.word4 = (this.state.word16 ^ this.state.word4);
        this.state.word4 = (this.state.word2 & ~this.state.word4);
        // This block derives several masks from word72, word79 and word80. word76 ^ word73 is
        // (word72 & word80) ^ (word79 & word72), so word73 ends as word71 ^ (word2 & ~(word72 &
        // (word79 ^ word80))). word71 here is word80 ^ (word79 & word80 & ~word72).
        this.state.word16 = (this.state.word79 & ~this.state.word72);
        this.state.word73 = (this.state.word79 & this.state.word72);
        this.state.word71 = (this.state.word80 & ~this.state.word72);
        this.state.word76 = (this.state.word71 ^ this.state.word76);
        this.state.word81 = (this.state.word76 ^ this.state.word81);
        this.state.word81 = (this.state.word82 & this.state.word81);
        this.state.word71 = (this.state.word79 & this.state.word71);
        this.state.word71 = (this.state.word80 ^ this.state.word71);
        this.state.word76 = (this.state.word72 & this.state.word80);
        this.state.word73 = (this.state.word76 ^ this.state.word73);
        this.state.word73 = (this.state.word2 & ~this.state.word73);
        this.state.word73 = (this.state.word71 ^ this.state.word73);
        // word81 combines word82 & (word76 ^ word81) with word69 = word83 ^ (word2 & ~(word79 &
        // word72 & word80)). word84 then splits that combined word81 into word69 = word81 | word84
        // and word81 = word84 & word81.
        this.state.word69 = (this.state.word79 & this.state.word76);
        this.state.word69 = (this.state.word2 & ~this.state.word69);
        this.state.word69 = (this.state.word83 ^ this.state.word69);
        this.state.word81 = (this.state.word69 ^ this.state.word81);
        this.state.word69 = (this.state.word81 | this.state.word84);
        this.state.word81 = (this.state.word84 & this.state.word81);
        this.state.word83 = (this.state.word79 & ~this.state.word76);
        this.state.word83 = (this.state.word2 & ~this.state.word83);
        this.state.word66 = (this.state.word79 & ~this.state.word76);
        this.state.word66 = (this.state.word72 ^ this.state.word66);
        this.state.word85 = (this.state.word66 ^ this.state.word85);
        this.state.word85 = (this.state.word82 & ~this.state.word85);
        this.state.word16 = (this.state.word76 ^ this.state.word16);
        this.state.word66 = (this.state.word2 & this.state.word16);
        this.state.word66 = (this.state.word71 ^ this.state.word66);
        this.state.word66 = (this.state.word82 & ~this.state.word66);
        this.state.word16 = (this.state.word2 & this.state.word16);
        // word80 & ~(word72 & word80) is word80 & ~word72; for example, word80 = 1 and word72 = 1
        // give 0. It joins word15, which is word79 & ~word72, and through word16 builds the value
        // that updates word4 and word19.
        this.state.word76 = (this.state.word80 & ~this.state.word76);
        this.state.word15 = (this.state.word76 ^ this.state.word15);
        this.state.word16 = (this.state.word15 ^ this.state.word16);
        this.state.word16 = (this.state.word82 & ~this.state.word16);
        this.state.word16 = (this.state.word73 ^ this.state.word16);
        this.state.word76 = (this.state.word79 & ~this.state.word76);
        this.state.word76 = (this.state.word72 ^ this.state.word76);
        // word4 and word85 feed each other in a fixed order. word85 takes the updated word4, then
        // word4 is rebuilt as word62 ^ word16 ^ (word85 | word84), and word85 becomes word16 ^
        // (word84 & word85) before it is folded into word19.
        this.state.word4 = (this.state.word76 ^ this.state.word4);
        this.state.word85 = (this.state.word4 ^ this.state.word85);
        this.state.word4 = (this.state.word85 | this.state.word84);
        this.state.word4 = (this.state.word16 ^ this.state.word4);
        this.state.word4 ^= this.state.word62;
        // word77 here still holds word78 | word26, so word77 = word4 & ~(word78 | word26).
        this.state.word77 = (this.state.word4 & ~this.state.word77);
        this.state.word85 = (this.state.word84 & this.state.word85);
        this.state.word85 = (this.state.word16 ^ this.state.word85);
        this.state.word19 = (this.state.word85 ^ this.state.word19);
        // word1 holds word26 & ~word78, so word85 = word26 & ~word78 & ~word19, read with the
        // word19 just updated.
        this.state.word85 = (this.state.word1 & ~this.state.word19);
        // word83, word66 and word81 are completed and chained: word66 absorbs word83, then word81
        // and word69 each absorb word66, and the results are folded into word86 and word87.
        this.state.word83 = (this.state.word76 ^ this.state.word83);
        this.state.word66 = (this.state.word83 ^ this.state.word66);
        this.state.word81 = (this.state.word66 ^ this.state.word81);
        this.state.word86 = (this.state.word81 ^ this.state.word86);
        this.state.word69 = (this.state.word66 ^ this.state.word69);
        this.state.word87 = (this.state.word69 ^ this.state.word87);
        // (word87 & ~word54) ^ word54 equals word87 | word54: where word54 is 1 the AND term is 0
        // and word54 passes, and where it is 0 word87 passes. word66 then takes word87 & word54.
        this.state.word69 = (this.state.word87 & ~this.state.word54);
        this.state.word69 = (this.state.word54 ^ this.state.word69);
        this.state.word66 = (this.state.word87 & this.state.word54);
        // word7 is taken from its value set at the top of the pass (word3 ^ word2) and becomes
        // word74 ^ (word24 & ~(word17 ^ (word72 | word7))). Together with word63, it updates
        // word88.
        this.state.word7 = (this.state.word72 | this.state.word7);
        this.state.word7 = (this.state.word17 ^ this.state.word7);
        this.state.word7 = (this.state.word24 & ~this.state.word7);
        this.state.word7 = (this.state.word74 ^ this.state.word7);
        this.state.word63 = (this.state.word7 ^ this.state.word63);
        this.state.word88 = (this.state.word63 ^ this.state.word88);
        // word89 nests the same kind of masks: word13 ^ (word75 & ~(word14 ^ (word24 & ~(word9 ^
        // (word72 | word89))))). It reads word14 and word9 as set at the top of the pass and
        // word13 as last rebuilt, and is folded into word90.
        this.state.word89 = (this.state.word72 | this.state.word89);
        this.state.word89 = (this.state.word9 ^ this.state.word89);
        this.state.word89 = (this.state.word24 & ~this.state.word89);
        this.state.word89 = (this.state.word14 ^ this.state.word89);
        this.state.word89 = (this.state.word75 & ~this.state.word89);
        this.state.word89 = (this.state.word13 ^ this.state.word89);
        this.state.word90 = (this.state.word89 ^ this.state.word90);
        // The updated word90 and word91 give a family of masks. word91 & ~(word90 & word91) is
        // word91 & ~word90, so word13 and word63 hold the same value; (word91 | word90) & ~word91
        // is word90 & ~word91, the same as word14. Example: word90 = 1, word91 = 0 gives word14 =
        // word81 = 1 and word13 = word63 = 0.
        this.state.word89 = (this.state.word90 & this.state.word91);
        this.state.word13 = (this.state.word91 & ~this.state.word89);
        this.state.word14 = (this.state.word90 & ~this.state.word91);
        this.state.word9 = (this.state.word14 & ~this.state.word57);
        this.state.word63 = (this.state.word91 & ~this.state.word90);
        this.state.word7 = (this.state.word57 & this.state.word63);
        this.state.word74 = (this.state.word90 ^ this.state.word91);
        this.state.word17 = (this.state.word91 | this.state.word90);
        this.state.word81 = (this.state.word17 & ~this.state.word91);
        // word10, still word3 & word2, becomes word12 ^ (word75 & (word6 ^ (word24 & (word92 ^
        // (word72 | word10))))) and is folded into word93.
        this.state.word10 = (this.state.word72 | this.state.word10);
        this.state.word10 = (this.state.word92 ^ this.state.word10);
        this.state.word10 &= this.state.word24;
        this.state.word10 = (this.state.word6 ^ this.state.word10);
        this.state.word10 &= this.state.word75;
        this.state.word10 = (this.state.word12 ^ this.state.word10);
        this.state.word93 = (this.state.word10 ^ this.state.word93);
        this.state.word94 = (this.state.word62 & ~this.state.word94);
        this.state.word94 = (this.state.word95 ^ this.state.word94);
        this.state.word94 = (this.state.word67 | this.state.word94);
        this.state.word96 = (this.state.word62 & this.state.word96);
        this.state.word96 = (this.state.word97 ^ this.state.word96);
        // word65 carries the word62 terms built above into word98. word98 then drives the block
        // that follows, paired with word75, word99 and word100.
        this.state.word65 = (this.state.word96 ^ this.state.word65);
        this.state.word98 = (this.state.word65 ^ this.state.word98);
        // word65 is recycled as word98 ^ word99, and word96 becomes word101 ^ (word65 & word100).
        // This reads the incoming word101 before word101 is rewritten a few statements later.
        this.state.word65 = (this.state.word98 ^ this.state.word99);
        this.state.word96 = (this.state.word65 & this.state.word100);
        this.state.word96 = (this.state.word101 ^ this.state.word96);
        this.state.word102 = (this.state.word96 ^ this.state.word102);
        // With word96 = word98 & ~word75: word75 | word96 is word75 | word98, so word101 = (word75
        // | word98) & ~word99. Also (word96 & ~word99) ^ word96 is word96 & word99, so word97 =
        // word98 & ~word75 & word99 & word100. Example: word98 = 1, word75 = 0, word99 = 1,
        // word100 = 1 gives word97 = 1.
        this.state.word96 = (this.state.word98 & ~this.state.word75);
        this.state.word101 = (this.state.word75 | this.state.word96);
        this.state.word101 &= ~this.state.word99;
        this.state.word97 = (this.state.word96 & ~this.state.word99);
        this.state.word97 = (this.state.word96 ^ this.state.word97);
        this.state.word97 &= this.state.word100;
        this.state.word95 = (this.state.word96 ^ this.state.word99);
        this.state.word95 = (this.state.word100 & this.state.word95);
        this.state.word96 = (this.state.word99 | this.state.word96);
        this.state.word10 = (this.state.word98 ^ this.state.word75);
        this.state.word103 = (this.state.word10 ^ this.state.word103);
        // word98 & ~word99 is computed twice, because the first copy is XORed into word104 and
        // word12 is then rebuilt. The second copy becomes word105 | (word101 ^ (word100 & (word10
        // ^ (word98 & ~word99)))).
        this.state.word12 = (this.state.word98 & ~this.state.word99);
        this.state.word104 = (this.state.word12 ^ this.state.word104);
        this.state.word104 &= ~this.state.word105;
        this.state.word12 = (this.state.word98 & ~this.state.word99);
        this.state.word12 = (this.state.word10 ^ this.state.word12);
        this.state.word12 &= this.state.word100;
        this.state.word12 = (this.state.word101 ^ this.state.word12);
        this.state.word12 = (this.state.word105 | this.state.word12);
        // word101 is widened to word98 | word75. After supplying the word6 mask, it becomes word98
        // ^ (word99 | word98 | word75), which is (word99 | word75) & ~word98.
        this.state.word101 = (this.state.word98 | this.state.word75);
        this.state.word6 = (this.state.word100 & ~this.state.word101);
        this.state.word6 = (this.state.word65 ^ this.state.word6);
        this.state.word106 = (this.state.word6 ^ this.state.word106);
        this.state.word101 = (this.state.word99 | this.state.word101);
        this.state.word101 = (this.state.word98 ^ this.state.word101);
        // word75 & ~(word75 & ~word98) is word75 & word98. So word65 = word10 ^ (word100 &
        // ((word99 | (word75 & word98)) ^ (word75 & ~word98))), with word10 = word98 ^ word75, and
        // it is folded into word107.
        this.state.word6 = (this.state.word75 & ~this.state.word98);
        this.state.word65 = (this.state.word75 & ~this.state.word6);
        this.state.word65 = (this.state.word99 | this.state.word65);
        this.state.word65 = (this.state.word6 ^ this.state.word65);
        this.state.word65 = (this.state.word100 & this.state.word65);
        this.state.word65 = (this.state.word10 ^ this.state.word65);
        this.state.word107 = (this.state.word65 ^ this.state.word107);
        // word109 absorbs word106 ^ (word24 & ~(word97 ^ ((word6 ^ word108) & ~word105))), where
        // word6 is still word75 & ~word98.
        this.state.word108 = (this.state.word6 ^ this.state.word108);
        this.state.word108 &= ~this.state.word105;
        this.state.word108 = (this.state.word97 ^ this.state.word108);
        this.state.word108 = (this.state.word24 & ~this.state.word108);
        this.state.word108 = (this.state.word106 ^ this.state.word108);
        this.state.word109 = (this.state.word108 ^ this.state.word109);
        // From the updated word109 and word93, word108 = word109 & ~word93, and word109 & ~word108
        // is word109 & word93, the same value as word65. word92 and word76 both end as word93 |
        // word109, because (word93 & ~word109) | word109 adds word109 back. word16 = word93 ^
        // word109.
        this.state.word108 = (this.state.word109 & ~this.state.word93);
        this.state.word106 = (this.state.word109 & ~this.state.word108);
        this.state.word97 = (this.state.word54 | this.state.word109);
        this.state.word65 = (this.state.word109 & this.state.word93);
        this.state.word10 = (this.state.word65 & this.state.word54);
        this.state.word92 = (this.state.word93 | this.state.word109);
        this.state.word83 = (this.state.word93 & ~this.state.word109);
        this.state.word76 = (this.state.word83 | this.state.word109);
        this.state.word16 = (this.state.word93 ^ this.state.word109);
        this.state.word73 = (this.state.word54 | this.state.word16);
        // word6, still word75 & ~word98, is ORed with word99 and combined with word95 to update
        // word110. word110 is then masked by word24, XORed with word107 and folded into word23.
        this.state.word6 = (this.state.word99 | this.state.word6);
        this.state.word95 = (this.state.word6 ^ this.state.word95);
        this.state.word110 = (this.state.word95 ^ this.state.word110);
        this.state.word110 = (this.state.word24 & this.state.word110);
        this.state.word110 = (this.state.word107 ^ this.state.word110);
        this.state.word23 = (this.state.word110 ^ this.state.word23);
        // word110 is reused for word98 & word75. Its in-place AND-NOT with word99 happens only
        // after it has updated word96, so word96 sees the unmasked AND.
        this.state.word110 = (this.state.word98 & this.state.word75);
        this.state.word96 = (this.state.word110 ^ this.state.word96);
        this.state.word96 = (this.state.word100 | this.state.word96);
        this.state.word96 = (this.state.word111 ^ this.state.word96);
        // word112 absorbs the word96 result, is masked by word24, combined with word102 and folded
        // into word113, which the next block pairs with word58 and word57.
        this.state.word112 = (this.state.word96 ^ this.state.word112);
        this.state.word112 &= this.state.word24;
        this.state.word112 = (this.state.word102 ^ this.state.word112);
        this.state.word113 = (this.state.word112 ^ this.state.word113);
        // These are masks over word113, word58 and word57. word107 and word111 both end as word58
        // & ~word113 & ~word57, one built in a single step and one by AND-ing in place; word95
        // keeps word58 & ~word113 without the word57 mask. Example: word58 = 1, word113 = 0,
        // word57 = 0 sets all three.
        this.state.word112 = (this.state.word113 | this.state.word58);
        this.state.word112 = (this.state.word57 & ~this.state.word112);
        this.state.word102 = (this.state.word113 | this.state.word57);
        this.state.word96 = (this.state.word113 | this.state.word58);
        this.state.word111 = (this.state.word58 & ~this.state.word113);
        this.state.word107 = (this.state.word111 & ~this.state.word57);
        this.state.word111 &= ~this.state.word57;
        this.state.word95 = (this.state.word58 & ~this.state.word113);
        // word104 becomes word24 & ~(word104 ^ word103 ^ (word98 & word75 & ~word99 & word100)).
        // It is then XORed with word12, after word12 has absorbed the rebuilt word110, and the sum
        // updates word114.
        this.state.word110 &= ~this.state.word99;
        this.state.word6 = (this.state.word110 & this.state.word100);
        this.state.word6 = (this.state.word103 ^ this.state.word6);
        this.state.word104 = (this.state.word6 ^ this.state.word104);
        this.state.word104 = (this.state.word24 & ~this.state.word104);
        this.state.word110 = (this.state.word100 & ~this.state.word110);
        this.state.word110 = (this.state.word101 ^ this.state.word110);
        this.state.word12 = (this.state.word110 ^ this.state.word12);
        this.state.word104 = (this.state.word12 ^ this.state.word104);
        this.state.word114 = (this.state.word104 ^ this.state.word114);
        this.state.word104 = (this.state.word114 & ~this.state.word54);
        // word117 absorbs word94 ^ word116 ^ (word62 & ~word115) through word115 and word94. It
        // then serves as the AND-NOT or OR operand for the next block, whose results are folded
        // into word131, word132 and word134.
        this.state.word115 = (this.state.word62 & ~this.state.word115);
        this.state.word115 = (this.state.word116 ^ this.state.word115);
        this.state.word94 = (this.state.word115 ^ this.state.word94);
        this.state.word117 = (this.state.word94 ^ this.state.word117);
        this.state.word94 = (this.state.word41 & ~this.state.word117);
        this.state.word94 = (this.state.word118 ^ this.state.word94);
        this.state.word94 &= ~this.state.word119;
        this.state.word120 = (this.state.word117 | this.state.word120);
        this.state.word120 = (this.state.word121 ^ this.state.word120);
        this.state.word120 ^= this.state.word119;
        this.state.word115 = (this.state.word122 & ~this.state.word117);
        this.state.word115 = (this.state.word123 ^ this.state.word115);
        this.state.word116 = (this.state.word117 | this.state.word121);
        this.state.word116 = (this.state.word41 ^ this.state.word116);
        this.state.word124 = (this.state.word116 ^ this.state.word124);
        this.state.word116 = (this.state.word125 & ~this.state.word117);
        this.state.word116 = (this.state.word122 ^ this.state.word116);
        this.state.word116 &= this.state.word119;
        this.state.word12 = (this.state.word117 | this.state.word125);
        this.state.word12 = (this.state.word121 ^ this.state.word12);
        this.state.word12 = (this.state.word119 | this.state.word12);
        this.state.word110 = (this.state.word117 | this.state.word125);
        this.state.word101 = (this.state.word123 ^ this.state.word117);
        this.state.word101 = (this.state.word119 & ~this.state.word101);
        this.state.word101 = (this.state.word110 ^ this.state.word101);
        this.state.word101 = (this.state.word38 | this.state.word101);
        this.state.word110 = (this.state.word41 & ~this.state.word117);
        this.state.word110 = (this.state.word119 | this.state.word110);
        // (word118 & ~word117) ^ word118 equals word118 & word117: a set bit of word117 leaves
        // only word118, and a clear bit makes the terms cancel. word118 is updated in place only
        // later, so this reads its incoming value.
        this.state.word6 = (this.state.word118 & ~this.state.word117);
        this.state.word6 = (this.state.word118 ^ this.state.word6);
        this.state.word126 = (this.state.word6 ^ this.state.word126);
        this.state.word126 = (this.state.word38 | this.state.word126);
        this.state.word94 = (this.state.word6 ^ this.state.word94);
        this.state.word94 = (this.state.word38 | this.state.word94);
        this.state.word116 = (this.state.word6 ^ this.state.word116);
        this.state.word116 &= ~this.state.word38;
        this.state.word116 = (this.state.word117 ^ this.state.word116);
        this.state.word116 = (this.state.word127 & ~this.state.word116);
        this.state.word128 = (this.state.word6 ^ this.state.word128);
        // word6 is recycled for word119 | word117, and again for word38 | (word125 ^ (word119 &
        // (word125 ^ (word123 & ~word117)))). word123 is read here before its own in-place update
        // below.
        this.state.word6 = (this.state.word119 | this.state.word117);
        this.state.word101 = (this.state.word6 ^ this.state.word101);
        this.state.word101 = (this.state.word127 & ~this.state.word101);
        this.state.word6 = (this.state.word123 & ~this.state.word117);
        this.state.word6 = (this.state.word125 ^ this.state.word6);
        this.state.word6 &= this.state.word119;
        this.state.word6 = (this.state.word125 ^ this.state.word6);
        this.state.word6 = (this.state.word38 | this.state.word6);
        // word121 is read at its incoming value for word103 before it is rewritten to word115 ^
        // (word119 & ~word123). The updated word123 used there is word121 ^ (word123 & ~word117).
        this.state.word103 = (this.state.word117 | this.state.word121);
        this.state.word118 &= ~this.state.word117;
        this.state.word118 = (this.state.word122 ^ this.state.word118);
        this.state.word129 = (this.state.word118 ^ this.state.word129);
        this.state.word129 &= ~this.state.word38;
        this.state.word129 = (this.state.word120 ^ this.state.word129);
        this.state.word120 = (this.state.word130 & ~this.state.word117);
        this.state.word120 = (this.state.word41 ^ this.state.word120);
        this.state.word120 &= this.state.word119;
        this.state.word120 = (this.state.word103 ^ this.state.word120);
        this.state.word126 = (this.state.word120 ^ this.state.word126);
        this.state.word123 &= ~this.state.word117;
        this.state.word123 = (this.state.word121 ^ this.state.word123);
        this.state.word121 = (this.state.word119 & ~this.state.word123);
        this.state.word121 = (this.state.word115 ^ this.state.word121);
        // Three XOR chains close here. word6, with the new word121, flows into word101 and then
        // word131. word110, with the updated word123, flows through word94 and word116 into
        // word132.
        this.state.word6 = (this.state.word121 ^ this.state.word6);
        this.state.word101 = (this.state.word6 ^ this.state.word101);
        this.state.word131 = (this.state.word101 ^ this.state.word131);
        this.state.word110 = (this.state.word123 ^ this.state.word110);
        this.state.word94 = (this.state.word110 ^ this.state.word94);
        this.state.word116 = (this.state.word94 ^ this.state.word116);
        this.state.word132 = (this.state.word116 ^ this.state.word132);
        // word12 = word126 ^ (word127 & ~(word128 ^ (~word38 & (word133 ^ word12)))) is folded
        // into word134. Here word133 = word130 ^ (word117 | word133), and word126 carries the
        // word120 result.
        this.state.word133 = (this.state.word117 | this.state.word133);
        this.state.word133 = (this.state.word130 ^ this.state.word133);
        this.state.word12 = (this.state.word133 ^ this.state.word12);
        this.state.word12 &= ~this.state.word38;
        this.state.word12 = (this.state.word128 ^ this.state.word12);
        this.state.word12 = (this.state.word127 & ~this.state.word12);
        this.state.word12 = (this.state.word126 ^ this.state.word12);
        this.state.word134 = (this.state.word12 ^ this.state.word134);
        // The updated word134 now pairs with word26 and word78. word12 starts as word26 | word134,
        // and word70, still word78 | word26, becomes their XOR. word12 is then widened to word4 |
        // word78 | word26 | word134.
        this.state.word12 = (this.state.word26 | this.state.word134);
        this.state.word70 = (this.state.word12 ^ this.state.word70);
        this.state.word77 = (this.state.word70 ^ this.state.word77);
        this.state.word77 = (this.state.word109 & ~this.state.word77);
        this.state.word12 = (this.state.word78 | this.state.word12);
        this.state.word12 = (this.state.word4 | this.state.word12);
        // word76, still word93 | word109, is narrowed to word134 & word76 and XORed with word109.
        // The result enters word101 = word76 ^ (word54 | (word134 & word109)).
        this.state.word76 = (this.state.word134 & this.state.word76);
        this.state.word76 = (this.state.word109 ^ this.state.word76);
        this.state.word126 = (this.state.word78 | this.state.word134);
        this.state.word128 = (this.state.word134 & this.state.word83);
        this.state.word130 = (this.state.word26 ^ this.state.word134);
        this.state.word116 = (this.state.word4 | this.state.word130);
        this.state.word94 = (this.state.word130 & ~this.state.word78);
        this.state.word94 = (this.state.word26 ^ this.state.word94);
        this.state.word110 = (this.state.word130 ^ this.state.word78);
        this.state.word123 = (this.state.word130 & ~this.state.word78);
        this.state.word101 = (this.state.word134 & this.state.word109);
        this.state.word101 = (this.state.word54 | this.state.word101);
        this.state.word101 = (this.state.word76 ^ this.state.word101);
        // word26 & ~word134 drives word6, word12 and word121. word76 | word134 equals word26 |
        // word134, so word115 = (word26 | word134) ^ word78.
        this.state.word76 = (this.state.word26 & ~this.state.word134);
        this.state.word6 = (this.state.word76 & ~this.state.word78);
        this.state.word6 &= ~this.state.word4;
        this.state.word12 = (this.state.word76 ^ this.state.word12);
        this.state.word12 = (this.state.word109 & ~this.state.word12);
        this.state.word121 = (this.state.word76 | this.state.word134);
        this.state.word115 = (this.state.word121 ^ this.state.word78);
        this.state.word6 = (this.state.word115 ^ this.state.word6);
        this.state.word76 &= ~this.state.word4;
        this.state.word76 = (this.state.word70 ^ this.state.word76);
        this.state.word76 = (this.state.word109 & this.state.word76);
        this.state.word76 = (this.state.word6 ^ this.state.word76);
        // word6 = word134 & word26, and (word6 & ~word78) ^ word6 reduces to word6 & word78. So
        // word115 = word134 & word26 & word78 before its AND-NOT with word4.
        this.state.word6 = (this.state.word134 & this.state.word26);
        this.state.word70 = (this.state.word6 & ~this.state.word4);
        this.state.word70 = (this.state.word94 ^ this.state.word70);
        this.state.word70 = (this.state.word109 & ~this.state.word70);
        this.state.word115 = (this.state.word6 & ~this.state.word78);
        this.state.word115 = (this.state.word6 ^ this.state.word115);
        this.state.word116 = (this.state.word115 ^ this.state.word116);
        this.state.word116 = (this.state.word109 & ~this.state.word116);
        this.state.word115 &= ~this.state.word4;
        this.state.word115 = (this.state.word126 ^ this.state.word115);
        this.state.word70 = (this.state.word115 ^ this.state.word70);
        this.state.word6 = (this.state.word4 | this.state.word6);
        this.state.word6 = (this.state.word110 ^ this.state.word6);
        this.state.word12 = (this.state.word6 ^ this.state.word12);
        // word6 is recycled for word16 ^ word134, where word16 is still word93 ^ word109. It is
        // read again by word110 and word65 at the end of this block.
        this.state.word6 = (this.state.word16 ^ this.state.word134);
        this.state.word110 = (this.state.word134 & ~this.state.word83);
        this.state.word110 = (this.state.word65 ^ this.state.word110);
        this.state.word115 = (this.state.word134 & this.state.word65);
        this.state.word73 = (this.state.word115 ^ this.state.word73);
        this.state.word115 = (this.state.word134 & ~this.state.word78);
        // word11, still word78 | word26, absorbs word134, and word126 = word94 ^ (word4 & ~word11)
        // updates word116. The next pair, (word134 & ~word16) ^ word16, reduces to word134 |
        // word16.
        this.state.word11 = (this.state.word134 ^ this.state.word11);
        this.state.word126 = (this.state.word4 & ~this.state.word11);
        this.state.word126 = (this.state.word94 ^ this.state.word126);
        this.state.word116 = (this.state.word126 ^ this.state.word116);
        this.state.word126 = (this.state.word134 & ~this.state.word16);
        this.state.word126 = (this.state.word16 ^ this.state.word126);
        this.state.word92 = (this.state.word134 & ~this.state.word92);
        this.state.word92 = (this.state.word83 ^ this.state.word92);
        // word134 & ~(word134 & ~word26) is word134 & word26: word134 = 1, word26 = 1 gives 1, and
        // word134 = 1, word26 = 0 gives 0.
        this.state.word94 = (this.state.word134 & ~this.state.word26);
        this.state.word120 = (this.state.word134 & ~this.state.word94);
        this.state.word103 = (this.state.word78 | this.state.word120);
        this.state.word103 = (this.state.word130 ^ this.state.word103);
        this.state.word103 &= ~this.state.word4;
        this.state.word103 = (this.state.word11 ^ this.state.word103);
        this.state.word77 = (this.state.word103 ^ this.state.word77);
        this.state.word123 = (this.state.word120 ^ this.state.word123);
        this.state.word115 = (this.state.word120 ^ this.state.word115);
        // (word94 & ~word78) ^ word94 is word94 & word78, and (word78 | word94) ^ word94 is word78
        // & ~word94. Each is masked with word109 or word4 and XORed into word103 or word11.
        this.state.word120 = (this.state.word94 & ~this.state.word78);
        this.state.word120 = (this.state.word94 ^ this.state.word120);
        this.state.word103 = (this.state.word109 & ~this.state.word120);
        this.state.word11 = (this.state.word78 | this.state.word94);
        this.state.word11 = (this.state.word94 ^ this.state.word11);
        this.state.word11 = (this.state.word4 & ~this.state.word11);
        this.state.word11 = (this.state.word130 ^ this.state.word11);
        this.state.word103 = (this.state.word11 ^ this.state.word103);
        this.state.word11 = (this.state.word4 | this.state.word94);
        this.state.word11 = (this.state.word115 ^ this.state.word11);
        this.state.word11 = (this.state.word109 & this.state.word11);
        this.state.word11 = (this.state.word120 ^ this.state.word11);
        // word94 = word109 ^ word123 ^ (word4 | (word121 ^ (word78 | word94))). It is read with
        // word94 still word134 & ~word26 and word121 still word26 | word134.
        this.state.word94 = (this.state.word78 | this.state.word94);
        this.state.word94 = (this.state.word121 ^ this.state.word94);
        this.state.word94 = (this.state.word4 | this.state.word94);
        this.state.word94 = (this.state.word123 ^ this.state.word94);
        this.state.word94 ^= this.state.word109;
        // word108 (word109 & ~word93) and word106 (word109 & word93) are read here before either
        // is rebuilt below. word123 is recomputed after word121 has consumed it.
        this.state.word123 = (this.state.word134 & ~this.state.word108);
        this.state.word123 = (this.state.word106 ^ this.state.word123);
        this.state.word121 = (this.state.word54 | this.state.word123);
        this.state.word121 = (this.state.word92 ^ this.state.word121);
        this.state.word123 = (this.state.word54 | this.state.word123);
        this.state.word123 = (this.state.word108 ^ this.state.word123);
        this.state.word92 = (this.state.word134 & ~this.state.word109);
        this.state.word92 = (this.state.word83 ^ this.state.word92);
        this.state.word92 = (this.state.word54 | this.state.word92);
        this.state.word92 = (this.state.word110 ^ this.state.word92);
        this.state.word106 = (this.state.word134 & ~this.state.word106);
        this.state.word106 = (this.state.word16 ^ this.state.word106);
        this.state.word106 = (this.state.word54 | this.state.word106);
        this.state.word106 = (this.state.word128 ^ this.state.word106);
        // (word134 & ~word109) ^ word109 equals word134 | word109. word16 = word134 ^ (word128 &
        // ~word54) reads this value before word128 is widened with word54.
        this.state.word128 = (this.state.word134 & ~this.state.word109);
        this.state.word128 = (this.state.word109 ^ this.state.word128);
        this.state.word16 = (this.state.word128 & ~this.state.word54);
        this.state.word16 = (this.state.word134 ^ this.state.word16);
        this.state.word128 = (this.state.word54 | this.state.word128);
        this.state.word108 = (this.state.word134 & this.state.word108);
        this.state.word108 = (this.state.word109 ^ this.state.word108);
        this.state.word128 = (this.state.word108 ^ this.state.word128);
        this.state.word110 = (this.state.word54 | this.state.word108);
        this.state.word110 = (this.state.word6 ^ this.state.word110);
        this.state.word83 = (this.state.word134 & ~this.state.word109);
        this.state.word83 = (this.state.word54 | this.state.word83);
        this.state.word83 = (this.state.word126 ^ this.state.word83);
        // word65, still word109 & word93, becomes word6 ^ (word54 & (word93 ^ (word134 &
        // word65))).
        this.state.word65 = (this.state.word134 & this.state.word65);
        this.state.word65 = (this.state.word93 ^ this.state.word65);
        this.state.word65 = (this.state.word54 & this.state.word65);
        this.state.word65 = (this.state.word6 ^ this.state.word65);
        // word135 = word129 ^ (word127 & (word124 ^ (word38 | (word133 ^ word135)))) uses the
        // word133, word124 and word129 built in the word117 block. It updates word136, which then
        // pairs with word58, word113 and word57.
        this.state.word135 = (this.state.word133 ^ this.state.word135);
        this.state.word135 = (this.state.word38 | this.state.word135);
        this.state.word135 = (this.state.word124 ^ this.state.word135);
        this.state.word135 &= this.state.word127;
        this.state.word135 = (this.state.word129 ^ this.state.word135);
        this.state.word136 = (this.state.word135 ^ this.state.word136);
        // (word129 & ~word113) ^ word129 reduces to word129 & word113, here word58 & ~word136 &
        // word113, and it is masked with ~word57 for word124. word133 and word129 then both end as
        // (word135 ^ (word129 & ~word113)) & ~word57, where the inner word129 is word58 &
        // ~word136.
        this.state.word135 = (this.state.word136 & ~this.state.word58);
        this.state.word129 = (this.state.word58 & ~this.state.word136);
        this.state.word124 = (this.state.word129 & ~this.state.word113);
        this.state.word124 = (this.state.word129 ^ this.state.word124);
        this.state.word124 &= ~this.state.word57;
        this.state.word129 &= ~this.state.word113;
        this.state.word129 = (this.state.word135 ^ this.state.word129);
        this.state.word133 = (this.state.word129 & ~this.state.word57);
        this.state.word129 &= ~this.state.word57;
        // word115 = word58 & ~(word136 & word58) is word58 & ~word136, the same value word129 had
        // before its in-place updates. It feeds word102, word130, word96 and word122.
        this.state.word6 = (this.state.word136 ^ this.state.word58);
        this.state.word126 = (this.state.word6 & ~this.state.word113);
        this.state.word120 = (this.state.word136 & this.state.word58);
        this.state.word115 = (this.state.word58 & ~this.state.word120);
        this.state.word102 = (this.state.word115 ^ this.state.word102);
        this.state.word130 = (this.state.word113 | this.state.word115);
        this.state.word130 = (this.state.word135 ^ this.state.word130);
        this.state.word130 ^= this.state.word57;
        this.state.word96 = (this.state.word115 ^ this.state.word96);
        this.state.word118 = (this.state.word96 & ~this.state.word57);
        this.state.word129 = (this.state.word96 ^ this.state.word129);
        this.state.word95 = (this.state.word120 ^ this.state.word95);
        this.state.word107 = (this.state.word95 ^ this.state.word107);
        this.state.word122 = (this.state.word120 & ~this.state.word113);
        this.state.word122 &= ~this.state.word57;
        this.state.word122 = (this.state.word115 ^ this.state.word122);
        this.state.word115 = (this.state.word113 | this.state.word120);
        // (word113 | word15) ^ word15 reduces to word113 & ~word15, so word64 = word57 ^ (word113
        // & ~(word58 | word136)). word59 first takes word135 ^ (word113 | word15) to update
        // word21, and is then rebuilt.
        this.state.word15 = (this.state.word58 | this.state.word136);
        this.state.word71 = (this.state.word15 & ~this.state.word113);
        this.state.word64 = (this.state.word113 | this.state.word15);
        this.state.word64 = (this.state.word15 ^ this.state.word64);
        this.state.word64 ^= this.state.word57;
        this.state.word59 = (this.state.word113 | this.state.word15);
        this.state.word59 = (this.state.word135 ^ this.state.word59);
        this.state.word21 = (this.state.word59 ^ this.state.word21);
        this.state.word59 = (this.state.word15 & ~this.state.word113);
        this.state.word59 = (this.state.word120 ^ this.state.word59);
        this.state.word59 &= ~this.state.word57;
        // word15 & ~word58 is (word58 | word136) & ~word58, which is word136 & ~word58, the same
        // mask word135 held at the start of this block.
        this.state.word135 = (this.state.word15 & ~this.state.word58);
        this.state.word133 = (this.state.word135 ^ this.state.word133);
        this.state.word126 = (this.state.word135 ^ this.state.word126);
        this.state.word111 = (this.state.word126 ^ this.state.word111);
        this.state.word126 = (this.state.word57 & ~this.state.word126);
        this.state.word126 = (this.state.word96 ^ this.state.word126);
        this.state.word96 = (this.state.word113 | this.state.word135);
        this.state.word96 = (this.state.word120 ^ this.state.word96);
        this.state.word118 = (this.state.word96 ^ this.state.word118);
        this.state.word71 = (this.state.word135 ^ this.state.word71);
        this.state.word71 = (this.state.word57 | this.state.word71);
        this.state.word71 = (this.state.word95 ^ this.state.word71);
        this.state.word15 = (this.state.word113 | this.state.word15);
        this.state.word15 = (this.state.word6 ^ this.state.word15);
        this.state.word59 = (this.state.word15 ^ this.state.word59);
        // word62 is rebuilt only now, after all its readers above, as word138 ^ (word137 &
        // word62). word67 = word68 ^ (word62 | word67) uses word68 from the word62 block and the
        // incoming word67, and is folded into word139.
        this.state.word62 = (this.state.word137 & this.state.word62);
        this.state.word62 = (this.state.word138 ^ this.state.word62);
        this.state.word67 = (this.state.word62 | this.state.word67);
        this.state.word67 = (this.state.word68 ^ this.state.word67);
        this.state.word139 = (this.state.word67 ^ this.state.word139);
        // word31 & ~(word31 & word139) equals word31 & ~word139, so word68 becomes word32 &
        // (word30 | (word31 & ~word139)). word28, held since the cascade as word30 | word31, takes
        // word67 and then updates word27.
        this.state.word67 = (this.state.word31 & this.state.word139);
        this.state.word68 = (this.state.word31 & ~this.state.word67);
        this.state.word68 = (this.state.word30 | this.state.word68);
        this.state.word68 = (this.state.word32 & this.state.word68);
        this.state.word28 = (this.state.word67 ^ this.state.word28);
        this.state.word28 = (this.state.word32 & ~this.state.word28);
        this.state.word27 = (this.state.word28 ^ this.state.word27);
        this.state.word27 = (this.state.word140 | this.state.word27);
        // (word67 & ~word30) ^ word67 is word67 & word30, so word28 = word31 & word139 & word30
        // before word32 splits it into word67 and word28.
        this.state.word28 = (this.state.word67 & ~this.state.word30);
        this.state.word28 = (this.state.word67 ^ this.state.word28);
        this.state.word67 = (this.state.word32 & this.state.word28);
        this.state.word28 = (this.state.word32 & ~this.state.word28);
        // word62 = word139 ^ word31. (word30 | word62) ^ word62 is word30 & ~word62, so word137 =
        // word32 & ~(word30 & ~word62), and (word62 & ~word30) ^ word62 is word62 & word30.
        // Example: word139 = 1, word31 = 0, word30 = 1 gives word62 = 1, word137 = word32 and
        // word15 = 1.
        this.state.word62 = (this.state.word139 ^ this.state.word31);
        this.state.word138 = (this.state.word30 | this.state.word62);
        this.state.word137 = (this.state.word30 | this.state.word62);
        this.state.word137 = (this.state.word62 ^ this.state.word137);
        this.state.word137 = (this.state.word32 & ~this.state.word137);
        this.state.word15 = (this.state.word62 & ~this.state.word30);
        this.state.word15 = (this.state.word62 ^ this.state.word15);
        this.state.word67 = (this.state.word15 ^ this.state.word67);
        this.state.word68 = (this.state.word15 ^ this.state.word68);
        // word29, held since the cascade as word31 & ~word30, takes word62 and enters word137 =
        // word140 | (word68 ^ (word33 | (word29 ^ word137))).
        this.state.word29 = (this.state.word62 ^ this.state.word29);
        this.state.word137 = (this.state.word29 ^ this.state.word137);
        this.state.word137 = (this.state.word33 | this.state.word137);
        this.state.word137 = (this.state.word68 ^ this.state.word137);
        this.state.word137 = (this.state.word140 | this.state.word137);
        // word32 splits word29: word68 keeps word32 & word29, and the in-place AND-NOT keeps the
        // rest, which is then XORed with word15 = (word139 & ~word31) ^ word30.
        this.state.word68 = (this.state.word32 & this.state.word29);
        this.state.word29 &= ~this.state.word32;
        this.state.word62 = (this.state.word30 | this.state.word62);
        this.state.word62 = (this.state.word139 ^ this.state.word62);
        this.state.word15 = (this.state.word139 & ~this.state.word31);
        this.state.word15 ^= this.state.word30;
        this.state.word29 = (this.state.word15 ^ this.state.word29);
        // word6 = ~word33 & (word62 ^ (word32 & ~(word30 | word139))), with word62 here equal to
        // (word30 | (word139 ^ word31)) ^ word139. It is then XORed with word95.
        this.state.word6 = (this.state.word30 | this.state.word139);
        this.state.word6 = (this.state.word32 & ~this.state.word6);
        this.state.word6 = (this.state.word62 ^ this.state.word6);
        this.state.word6 &= ~this.state.word33;
        this.state.word62 = (this.state.word139 | this.state.word31);
        this.state.word95 = (this.state.word32 & this.state.word62);
        this.state.word95 = (this.state.word15 ^ this.state.word95);
        this.state.word6 = (this.state.word95 ^ this.state.word6);
        // word62 = (word139 | word31) & ~word31, which is word139 & ~word31, and it feeds word68 =
        // word140 & (word67 ^ (word33 | (word62 ^ word68))).
        this.state.word62 &= ~this.state.word31;
        this.state.word68 = (this.state.word62 ^ this.state.word68);
        this.state.word68 = (this.state.word33 | this.state.word68);
        this.state.word68 = (this.state.word67 ^ this.state.word68);
        this.state.word68 = (this.state.word140 & this.state.word68);
        // word143, word146, word149 and word152 are each updated by XOR with a term of the form
        // wordB ^ (word139 | wordA), or wordB ^ (wordA & ~word139) for word152. All four therefore
        // depend on the word139 computed above.
        this.state.word141 = (this.state.word139 | this.state.word141);
        this.state.word141 = (this.state.word142 ^ this.state.word141);
        this.state.word143 = (this.state.word141 ^ this.state.word143);
        // word143 now masks values from the word113 block. word111, word102, word112, word115,
        // word122, word59, word21 and word107 each take word143 & x or word143 & ~x plus an XOR,
        // and the results update word41, word105 and word80; word115 also takes word31.
        this.state.word141 = (this.state.word132 | this.state.word143);
        this.state.word111 = (this.state.word143 & ~this.state.word111);
        this.state.word111 = (this.state.word129 ^ this.state.word111);
        this.state.word102 = (this.state.word143 & this.state.word102);
        this.state.word102 = (this.state.word124 ^ this.state.word102);
        this.state.word102 |= this.state.word86;
        // word88 | (word143 & ~word88) equals word88 | word143, so word129 and word133 hold the
        // same value. word88 & ~(word88 & ~word143) equals word88 & word143, so word122 matches
        // word59.
        this.state.word124 = (this.state.word143 & ~this.state.word88);
        this.state.word129 = (this.state.word88 | this.state.word124);
        this.state.word112 = (this.state.word143 & ~this.state.word112);
        this.state.word112 = (this.state.word118 ^ this.state.word112);
        this.state.word115 = (this.state.word143 & ~this.state.word115);
        this.state.word115 = (this.state.word133 ^ this.state.word115);
        this.state.word115 = (this.state.word86 | this.state.word115);
        this.state.word133 = (this.state.word88 | this.state.word143);
        this.state.word122 = (this.state.word143 & this.state.word122);
        this.state.word122 = (this.state.word130 ^ this.state.word122);
        this.state.word102 = (this.state.word122 ^ this.state.word102);
        this.state.word41 = (this.state.word102 ^ this.state.word41);
        this.state.word59 = (this.state.word143 & ~this.state.word59);
        this.state.word59 = (this.state.word126 ^ this.state.word59);
        this.state.word115 = (this.state.word59 ^ this.state.word115);
        this.state.word115 ^= this.state.word31;
        this.state.word59 = (this.state.word143 & this.state.word88);
        this.state.word126 = (this.state.word88 & ~this.state.word143);
        this.state.word102 = (this.state.word132 & ~this.state.word126);
        this.state.word122 = (this.state.word88 & ~this.state.word126);
        this.state.word21 = (this.state.word143 & this.state.word21);
        this.state.word21 = (this.state.word64 ^ this.state.word21);
        this.state.word21 = (this.state.word86 | this.state.word21);
        this.state.word21 = (this.state.word112 ^ this.state.word21);
        this.state.word105 = (this.state.word21 ^ this.state.word105);
        this.state.word107 = (this.state.word143 & this.state.word107);
        this.state.word107 = (this.state.word71 ^ this.state.word107);
        this.state.word107 &= ~this.state.word86;
        this.state.word107 = (this.state.word111 ^ this.state.word107);
        this.state.word80 = (this.state.word107 ^ this.state.word80);
        // word107 is reused for word143 ^ word88 after its XOR into word80.
        this.state.word107 = (this.state.word143 ^ this.state.word88);
        this.state.word144 = (this.state.word139 | this.state.word144);
        this.state.word144 = (this.state.word145 ^ this.state.word144);
        this.state.word146 = (this.state.word144 ^ this.state.word146);
        // word144 is rebuilt twice. First, word31 ^ (word139 & ~word30) updates word28. Then
        // (word30 | word139) ^ word139, which is word30 & ~word139, enters word145 = word33 |
        // (word138 ^ (word32 & ~word144)).
        this.state.word144 = (this.state.word139 & ~this.state.word30);
        this.state.word144 = (this.state.word31 ^ this.state.word144);
        this.state.word28 = (this.state.word144 ^ this.state.word28);
        this.state.word144 = (this.state.word30 | this.state.word139);
        this.state.word144 = (this.state.word139 ^ this.state.word144);
        this.state.word145 = (this.state.word32 & ~this.state.word144);
        this.state.word145 = (this.state.word138 ^ this.state.word145);
        this.state.word145 = (this.state.word33 | this.state.word145);
        this.state.word147 = (this.state.word139 | this.state.word147);
        this.state.word147 = (this.state.word148 ^ this.state.word147);
        this.state.word149 = (this.state.word147 ^ this.state.word149);
        // The updated word149 masks words built from word134 and word54, with word87 as an outer
        // AND, OR or AND-NOT. The pieces end in word39, word127, word100 and word82.
        this.state.word101 = (this.state.word149 & this.state.word101);
        this.state.word101 = (this.state.word123 ^ this.state.word101);
        this.state.word101 = (this.state.word87 & this.state.word101);
        this.state.word73 = (this.state.word149 & this.state.word73);
        this.state.word73 = (this.state.word106 ^ this.state.word73);
        this.state.word73 |= this.state.word87;
        this.state.word108 = (this.state.word149 & this.state.word108);
        this.state.word108 = (this.state.word10 ^ this.state.word108);
        this.state.word108 = (this.state.word87 | this.state.word108);
        this.state.word83 = (this.state.word149 & this.state.word83);
        this.state.word83 = (this.state.word121 ^ this.state.word83);
        this.state.word83 &= ~this.state.word87;
        this.state.word128 = (this.state.word149 & this.state.word128);
        this.state.word128 = (this.state.word92 ^ this.state.word128);
        this.state.word108 = (this.state.word128 ^ this.state.word108);
        this.state.word39 = (this.state.word108 ^ this.state.word39);
        this.state.word16 = (this.state.word149 & ~this.state.word16);
        this.state.word16 = (this.state.word110 ^ this.state.word16);
        this.state.word73 = (this.state.word16 ^ this.state.word73);
        // (word80 & ~word127) ^ word80 equals word80 & word127. With word110 = word127 | word80,
        // word108 = word80 ^ word127 and word128 = word80 & ~word127, word80 = 1 and word127 = 0
        // give 0, 1, 1 and 1 respectively.
        this.state.word127 = (this.state.word73 ^ this.state.word127);
        this.state.word73 = (this.state.word80 & ~this.state.word127);
        this.state.word73 = (this.state.word80 ^ this.state.word73);
        this.state.word110 = (this.state.word127 | this.state.word80);
        this.state.word108 = (this.state.word80 ^ this.state.word127);
        this.state.word128 = (this.state.word80 & ~this.state.word127);
        this.state.word101 = (this.state.word16 ^ this.state.word101);
        this.state.word100 = (this.state.word101 ^ this.state.word100);
        this.state.word97 = (this.state.word149 & this.state.word97);
        this.state.word97 = (this.state.word65 ^ this.state.word97);
        this.state.word83 = (this.state.word97 ^ this.state.word83);
        this.state.word82 = (this.state.word83 ^ this.state.word82);
        this.state.word83 = (this.state.word80 | this.state.word82);
        this.state.word97 = (this.state.word80 & ~this.state.word82);
        // After word152 is updated, masks from word152 and word19 follow. word152 | (word19 &
        // ~word152) is word152 | word19, equal to word92, and word152 & ~(word152 & ~word19) is
        // word152 & word19. Example: word152 = 0, word19 = 1 gives word16 = word92 = 1 and word121
        // = word10 = 0.
        this.state.word150 &= ~this.state.word139;
        this.state.word150 = (this.state.word151 ^ this.state.word150);
        this.state.word152 = (this.state.word150 ^ this.state.word152);
        this.state.word150 = (this.state.word131 & this.state.word152);
        this.state.word151 = (this.state.word19 ^ this.state.word152);
        this.state.word65 = (this.state.word131 & this.state.word151);
        this.state.word101 = (this.state.word19 & ~this.state.word152);
        this.state.word16 = (this.state.word152 | this.state.word101);
        this.state.word92 = (this.state.word19 | this.state.word152);
        this.state.word121 = (this.state.word152 & ~this.state.word19);
        this.state.word10 = (this.state.word152 & ~this.state.word121);
        this.state.word106 = (this.state.word23 & ~this.state.word121);
        // word27, held since the cascade block and widened with word140, absorbs word29 ^ (word33
        // | (word139 & ~word30 & ~word32)) and then updates word153.
        this.state.word123 = (this.state.word139 & ~this.state.word30);
        this.state.word147 = (this.state.word123 & ~this.state.word32);
        this.state.word147 = (this.state.word33 | this.state.word147);
        this.state.word147 = (this.state.word29 ^ this.state.word147);
        this.state.word27 = (this.state.word147 ^ this.state.word27);
        this.state.word153 = (this.state.word27 ^ this.state.word153);
        // word153 masks four rebuilt values, and each result is XORed into a word used later.
        // word11 goes into word98; word76, with word77 and word139, goes into the word77 product;
        // word116 goes into word72; word70 goes into word117.
        this.state.word11 = (this.state.word153 & ~this.state.word11);
        this.state.word11 = (this.state.word103 ^ this.state.word11);
        this.state.word98 = (this.state.word11 ^ this.state.word98);
        // word98, just updated, is split by word105 and combined with word100. word103 = word100 |
        // word98 is ANDed with word24 only after word24 has been updated further down.
        this.state.word11 = (this.state.word98 & ~this.state.word105);
        this.state.word103 = (this.state.word100 | this.state.word98);
        this.state.word27 = (this.state.word98 & this.state.word105);
        this.state.word76 = (this.state.word153 & ~this.state.word76);
        this.state.word76 = (this.state.word77 ^ this.state.word76);
        this.state.word76 ^= this.state.word139;
        this.state.word77 = (this.state.word76 & this.state.word115);
        this.state.word116 = (this.state.word153 & ~this.state.word116);
        this.state.word116 = (this.state.word94 ^ this.state.word116);
        this.state.word72 = (this.state.word116 ^ this.state.word72);
        this.state.word116 = (this.state.word72 & ~this.state.word80);
        this.state.word94 = (this.state.word80 | this.state.word72);
        this.state.word70 = (this.state.word153 & this.state.word70);
        this.state.word70 = (this.state.word12 ^ this.state.word70);
        this.state.word117 = (this.state.word70 ^ this.state.word117);
        this.state.word70 = (this.state.word117 & ~this.state.word127);
        this.state.word12 = (this.state.word127 | this.state.word117);
        // word123 here is word139 & ~word30 and becomes word28 ^ (word33 | (word144 ^ (word32 &
        // word123))). Through word68 it updates word25, which the next block pairs with word19,
        // word152, word131, word78 and word26.
        this.state.word123 = (this.state.word32 & this.state.word123);
        this.state.word123 = (this.state.word144 ^ this.state.word123);
        this.state.word123 = (this.state.word33 | this.state.word123);
        this.state.word123 = (this.state.word28 ^ this.state.word123);
        this.state.word68 = (this.state.word123 ^ this.state.word68);
        this.state.word25 = (this.state.word68 ^ this.state.word25);
        // word92 is word19 | word152 here, so word68 = word131 & word25 & ~word19 & ~word152
        // before word92 absorbs word25 and is XORed in.
        this.state.word68 = (this.state.word25 & ~this.state.word92);
        this.state.word68 = (this.state.word131 & this.state.word68);
        this.state.word28 = (this.state.word25 & ~this.state.word152);
        this.state.word28 = (this.state.word131 | this.state.word28);
        this.state.word92 ^= this.state.word25;
        this.state.word68 = (this.state.word92 ^ this.state.word68);
        this.state.word144 = (this.state.word25 & this.state.word19);
        this.state.word144 = (this.state.word152 ^ this.state.word144);
        this.state.word144 = (this.state.word131 & this.state.word144);
        this.state.word147 = (this.state.word25 & ~this.state.word121);
        this.state.word147 = (this.state.word101 ^ this.state.word147);
        this.state.word29 = (this.state.word131 & this.state.word147);
        this.state.word29 = (this.state.word10 ^ this.state.word29);
        this.state.word148 = (this.state.word25 & this.state.word16);
        this.state.word148 = (this.state.word19 ^ this.state.word148);
        this.state.word150 = (this.state.word148 ^ this.state.word150);
        this.state.word150 = (this.state.word23 & this.state.word150);
        // word26 | word78 | word25 is computed twice. One copy stays in word138; the other, XORed
        // with word25, becomes (word26 | word78) & ~word25. Example: word25 = 1 gives 0, and
        // word25 = 0 with word78 = 1 gives 1.
        this.state.word148 = (this.state.word78 | this.state.word25);
        this.state.word138 = (this.state.word26 | this.state.word148);
        this.state.word148 = (this.state.word26 | this.state.word148);
        this.state.word148 = (this.state.word25 ^ this.state.word148);
        this.state.word111 = (this.state.word25 & ~this.state.word19);
        this.state.word111 = (this.state.word151 ^ this.state.word111);
        this.state.word71 = (this.state.word131 & this.state.word111);
        this.state.word111 &= ~this.state.word131;
        this.state.word21 = (this.state.word25 & ~this.state.word10);
        this.state.word21 = (this.state.word152 ^ this.state.word21);
        this.state.word112 = (this.state.word25 & this.state.word78);
        this.state.word64 = (this.state.word112 & ~this.state.word19);
        this.state.word64 = (this.state.word1 ^ this.state.word64);
        this.state.word64 &= ~this.state.word52;
        this.state.word130 = (this.state.word112 & ~this.state.word26);
        this.state.word118 = (this.state.word112 ^ this.state.word26);
        this.state.word118 |= this.state.word19;
        this.state.word118 = (this.state.word112 ^ this.state.word118);
        this.state.word118 = (this.state.word52 | this.state.word118);
        this.state.word142 = (this.state.word25 & ~this.state.word121);
        this.state.word142 = (this.state.word121 ^ this.state.word142);
        this.state.word142 &= ~this.state.word131;
        this.state.word142 = (this.state.word147 ^ this.state.word142);
        this.state.word106 = (this.state.word142 ^ this.state.word106);
        // word142 = word78 ^ word25 is held to the last statement of the pass. word138 absorbs it
        // and is split by word19: word147 reads word19 & word138 before word138 is replaced by
        // word19 & ~word138.
        this.state.word142 = (this.state.word78 ^ this.state.word25);
        this.state.word138 = (this.state.word142 ^ this.state.word138);
        this.state.word147 = (this.state.word19 & this.state.word138);
        this.state.word147 = (this.state.word52 | this.state.word147);
        this.state.word138 = (this.state.word19 & ~this.state.word138);
        this.state.word67 = (this.state.word26 | this.state.word142);
        this.state.word62 = (this.state.word67 | this.state.word19);
        this.state.word62 = (this.state.word148 ^ this.state.word62);
        this.state.word118 = (this.state.word62 ^ this.state.word118);
        this.state.word118 = (this.state.word146 & this.state.word118);
        this.state.word67 &= ~this.state.word19;
        // word25 & ~(word25 & ~word78) is word25 & word78, the same as word112. ORing in word26
        // and XORing word112 leaves word26 & ~(word25 & word78).
        this.state.word62 = (this.state.word25 & ~this.state.word78);
        this.state.word85 = (this.state.word62 ^ this.state.word85);
        this.state.word85 &= ~this.state.word52;
        this.state.word148 = (this.state.word62 ^ this.state.word26);
        this.state.word62 = (this.state.word25 & ~this.state.word62);
        this.state.word62 = (this.state.word26 | this.state.word62);
        this.state.word62 = (this.state.word112 ^ this.state.word62);
        this.state.word62 = (this.state.word19 & ~this.state.word62);
        this.state.word62 = (this.state.word142 ^ this.state.word62);
        // (word25 & word121) ^ word121 is word121 & ~word25. With word121 = word152 & ~word19,
        // this is word152 & ~word19 & ~word25.
        this.state.word95 = (this.state.word25 & this.state.word121);
        this.state.word95 = (this.state.word121 ^ this.state.word95);
        this.state.word95 = (this.state.word131 & ~this.state.word95);
        this.state.word95 = (this.state.word92 ^ this.state.word95);
        this.state.word150 = (this.state.word95 ^ this.state.word150);
        this.state.word95 = (this.state.word25 & ~this.state.word19);
        this.state.word95 = (this.state.word152 ^ this.state.word95);
        this.state.word111 = (this.state.word95 ^ this.state.word111);
        this.state.word111 = (this.state.word23 & ~this.state.word111);
        this.state.word92 = (this.state.word131 & ~this.state.word95);
        this.state.word92 = (this.state.word21 ^ this.state.word92);
        this.state.word92 = (this.state.word23 & this.state.word92);
        // (word25 & ~word151) ^ word151 equals word25 | word151, with word151 here equal to word19
        // ^ word152.
        this.state.word21 = (this.state.word25 & ~this.state.word151);
        this.state.word21 = (this.state.word151 ^ this.state.word21);
        this.state.word65 = (this.state.word21 ^ this.state.word65);
        this.state.word65 = (this.state.word23 & ~this.state.word65);
        this.state.word65 = (this.state.word29 ^ this.state.word65);
        this.state.word65 = (this.state.word90 | this.state.word65);
        this.state.word21 = (this.state.word131 & ~this.state.word21);
        this.state.word29 = (this.state.word25 & ~this.state.word101);
        this.state.word29 = (this.state.word151 ^ this.state.word29);
        this.state.word29 = (this.state.word131 | this.state.word29);
        this.state.word29 = (this.state.word95 ^ this.state.word29);
        this.state.word92 = (this.state.word29 ^ this.state.word92);
        this.state.word65 = (this.state.word92 ^ this.state.word65);
        // word24 is updated here, and word103 (word100 | word98) reads the new value. Earlier
        // masks in the pass used word24 as it stood after its first update.
        this.state.word24 = (this.state.word65 ^ this.state.word24);
        this.state.word103 = (this.state.word24 & this.state.word103);
        this.state.word65 = (this.state.word25 & ~this.state.word19);
        this.state.word65 = (this.state.word10 ^ this.state.word65);
        this.state.word10 = (this.state.word131 & ~this.state.word65);
        this.state.word10 = (this.state.word65 ^ this.state.word10);
        this.state.word65 = (this.state.word25 & this.state.word152);
        this.state.word65 = (this.state.word151 ^ this.state.word65);
        this.state.word151 = (this.state.word131 & this.state.word65);
        this.state.word151 = (this.state.word19 ^ this.state.word151);
        this.state.word151 = (this.state.word23 & this.state.word151);
        this.state.word151 = (this.state.word144 ^ this.state.word151);
        this.state.word151 = (this.state.word90 | this.state.word151);
        this.state.word28 = (this.state.word65 ^ this.state.word28);
        this.state.word111 = (this.state.word28 ^ this.state.word111);
        this.state.word151 = (this.state.word111 ^ this.state.word151);
        // word79 absorbs the word151 chain and, together with word72 and word80, yields another
        // set of masks. word72 & ~(word72 & ~word79) is word72 & word79; for example, word72 = 1
        // and word79 = 0 give word151 = 1 and word111 = 0.
        this.state.word79 = (this.state.word151 ^ this.state.word79);
        this.state.word151 = (this.state.word72 & ~this.state.word79);
        this.state.word111 = (this.state.word72 & ~this.state.word151);
        this.state.word94 = (this.state.word151 ^ this.state.word94);
        this.state.word94 &= ~this.state.word82;
        this.state.word94 = (this.state.word79 ^ this.state.word94);
        this.state.word28 = (this.state.word80 | this.state.word151);
        this.state.word28 = (this.state.word72 ^ this.state.word28);
        this.state.word28 = (this.state.word82 | this.state.word28);
        this.state.word65 = (this.state.word80 | this.state.word151);
        this.state.word144 = (this.state.word151 & ~this.state.word80);
        this.state.word92 = (this.state.word79 & ~this.state.word72);
        this.state.word29 = (this.state.word80 | this.state.word92);
        this.state.word95 = (this.state.word80 | this.state.word92);
        this.state.word95 = (this.state.word111 ^ this.state.word95);
        this.state.word111 = (this.state.word72 | this.state.word92);
        this.state.word29 = (this.state.word111 ^ this.state.word29);
        this.state.word29 = (this.state.word82 | this.state.word29);
        this.state.word111 &= ~this.state.word80;
        this.state.word111 = (this.state.word79 ^ this.state.word111);
        this.state.word29 = (this.state.word111 ^ this.state.word29);
        this.state.word92 &= ~this.state.word80;
        this.state.word92 = (this.state.word151 ^ this.state.word92);
        this.state.word97 = (this.state.word92 ^ this.state.word97);
        this.state.word92 = (this.state.word72 | this.state.word79);
        this.state.word116 = (this.state.word92 ^ this.state.word116);
        this.state.word92 = (this.state.word82 & ~this.state.word116);
        this.state.word92 = (this.state.word79 ^ this.state.word92);
        this.state.word28 = (this.state.word116 ^ this.state.word28);
        // word116 = word79 ^ word80 is ORed with word82 twice. Once the OR goes into word151 and
        // is XORed with word144 (word72 & ~word79 & ~word80); once it is applied in place and
        // XORed with word95.
        this.state.word116 = (this.state.word79 ^ this.state.word80);
        this.state.word151 = (this.state.word116 | this.state.word82);
        this.state.word151 = (this.state.word144 ^ this.state.word151);
        this.state.word116 |= this.state.word82;
        this.state.word116 = (this.state.word95 ^ this.state.word116);
        // word65 = (word79 ^ word72) ^ (word80 | (word72 & ~word79)) is folded into word83, which
        // is still word80 | word82.
        this.state.word95 = (this.state.word79 ^ this.state.word72);
        this.state.word65 = (this.state.word95 ^ this.state.word65);
        this.state.word83 = (this.state.word65 ^ this.state.word83);
        this.state.word65 = (this.state.word25 & this.state.word16);
        this.state.word21 = (this.state.word65 ^ this.state.word21);
        this.state.word21 = (this.state.word23 & this.state.word21);
        this.state.word21 = (this.state.word68 ^ this.state.word21);
        this.state.word21 &= ~this.state.word90;
        this.state.word21 = (this.state.word106 ^ this.state.word21);
        // word38 absorbs the word21 chain and is paired with word39, updated through word108, and
        // word41, updated through word102. word21 and word106 both get word38 & ~word39; word68,
        // word65 and word111 all get word38 & word39.
        this.state.word38 = (this.state.word21 ^ this.state.word38);
        this.state.word21 = (this.state.word38 & ~this.state.word39);
        this.state.word106 = (this.state.word38 & ~this.state.word39);
        this.state.word68 = (this.state.word38 & this.state.word39);
        this.state.word65 = (this.state.word38 & this.state.word39);
        this.state.word95 = (this.state.word38 & this.state.word41);
        this.state.word144 = (this.state.word39 ^ this.state.word38);
        this.state.word144 = (this.state.word41 & this.state.word144);
        this.state.word111 = (this.state.word38 & this.state.word39);
        // word16 is still word152 | word19, so word25 & word16 is word25 & (word152 | word19). The
        // chain ends in word154.
        this.state.word16 = (this.state.word25 & this.state.word16);
        this.state.word16 = (this.state.word101 ^ this.state.word16);
        this.state.word71 = (this.state.word16 ^ this.state.word71);
        this.state.word71 = (this.state.word23 & ~this.state.word71);
        this.state.word71 = (this.state.word10 ^ this.state.word71);
        this.state.word71 &= ~this.state.word90;
        this.state.word71 = (this.state.word150 ^ this.state.word71);
        this.state.word154 = (this.state.word71 ^ this.state.word154);
        // (word78 & ~word25) | word25 equals word78 | word25, so word10 = word78 ^ ((word78 |
        // word25) & ~word26).
        this.state.word71 = (this.state.word78 & ~this.state.word25);
        this.state.word150 = (this.state.word71 | this.state.word25);
        this.state.word10 = (this.state.word150 & ~this.state.word26);
        this.state.word10 = (this.state.word78 ^ this.state.word10);
        this.state.word67 = (this.state.word10 ^ this.state.word67);
        this.state.word147 = (this.state.word67 ^ this.state.word147);
        this.state.word118 = (this.state.word147 ^ this.state.word118);
        // word118 absorbs word30 and is paired with word115: word147 and word16 both get word115 |
        // word118, and word67 and word101 both get word118 & ~word115.
        this.state.word118 ^= this.state.word30;
        this.state.word147 = (this.state.word115 | this.state.word118);
        this.state.word67 = (this.state.word118 & ~this.state.word115);
        this.state.word16 = (this.state.word115 | this.state.word118);
        this.state.word101 = (this.state.word118 & ~this.state.word115);
        this.state.word138 = (this.state.word10 ^ this.state.word138);
        this.state.word150 &= ~this.state.word26;
        this.state.word150 &= ~this.state.word19;
        this.state.word150 = (this.state.word130 ^ this.state.word150);
        this.state.word150 = (this.state.word146 & ~this.state.word150);
        // word8, still word78 & ~word26, becomes word52 | (word26 ^ (word19 | (word71 ^ word8))).
        // It is later XORed with word142 ^ ((word78 ^ (word26 | word71)) & ~word19).
        this.state.word8 = (this.state.word71 ^ this.state.word8);
        this.state.word8 |= this.state.word19;
        this.state.word8 = (this.state.word26 ^ this.state.word8);
        this.state.word8 = (this.state.word52 | this.state.word8);
        this.state.word130 = (this.state.word26 | this.state.word71);
        this.state.word130 = (this.state.word78 ^ this.state.word130);
        this.state.word121 = (this.state.word19 & this.state.word130);
        this.state.word121 = (this.state.word148 ^ this.state.word121);
        this.state.word121 &= ~this.state.word52;
        this.state.word121 = (this.state.word62 ^ this.state.word121);
        this.state.word130 &= ~this.state.word19;
        this.state.word130 = (this.state.word142 ^ this.state.word130);
        this.state.word8 = (this.state.word130 ^ this.state.word8);
        // (word71 & ~word26) ^ word71 equals word71 & word26, which is word78 & ~word25 & word26.
        // After the word19 mask, word1 is XORed in; it has held word26 & ~word78 since word26 was
        // updated.
        this.state.word130 = (this.state.word71 & ~this.state.word26);
        this.state.word130 = (this.state.word71 ^ this.state.word130);
        this.state.word130 = (this.state.word19 & this.state.word130);
        this.state.word130 = (this.state.word1 ^ this.state.word130);
        this.state.word64 = (this.state.word130 ^ this.state.word64);
        this.state.word64 = (this.state.word146 & ~this.state.word64);
        this.state.word64 = (this.state.word121 ^ this.state.word64);
        // word99 absorbs the word64 chain and pairs with word100. word64 and word130 both get
        // word99 & ~word100, word1 and word62 both get word99 & word100, and word121 gets word100
        // ^ word99. word1 is overwritten only after its read just above.
        this.state.word99 = (this.state.word64 ^ this.state.word99);
        this.state.word64 = (this.state.word99 & ~this.state.word100);
        this.state.word121 = (this.state.word100 ^ this.state.word99);
        this.state.word130 = (this.state.word99 & ~this.state.word100);
        this.state.word1 = (this.state.word99 & this.state.word100);
        this.state.word62 = (this.state.word99 & this.state.word100);
        // The pass ends with word15 = word142 ^ (word26 | word71), where word142 is word78 ^
        // word25 and word71 is word78 & ~word25. Example: word78 = 1, word25 = 0, word26 = 0 gives
        // word71 = 1 and word15 = 1 ^ 1 = 0.
        this.state.word15 = (this.state.word26 | this.state.word71);
        this.state.word15 = (this.state.word142 ^ this.state.word15);
    }
    
    /**
     * Package-visible way to create the step. It delegates to the private constructor, which
     * stores the state reference that mix rewrites.
     */
    StateRoundMixer(final PermutationState state, final byte b) {
        this(state);
    }
}
