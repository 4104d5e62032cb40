/**
 * Computes the MD5 digest of a string as 32 lowercase hex characters. md5 has convertWords pad the
 * text into 16-word blocks, then runs four passes of sixteen steps per block through roundF,
 * roundG, roundH and roundI. Each of these feeds roundStep, which relies on safeAdd, and toHex
 * formats the four state words. No method changes the one field, so calls do not affect each
 * other.
 */
public final class levelScore
{
  //文字列→MD5ハッシュへ変換
  private String hexChars="0123456789abcdef";
  /**
   * Writes the bytes of d from least to most significant, each as its high then its low digit, so
   * 0x67452301 becomes "01234567".
   */
  private String toHex(int d){
       String s="";
       for(int j=0;j<=3;j++){
            s+=hexChars.charAt((d >> j*8+4) & 0xF);
            s+=hexChars.charAt((d >> j*8) & 0xF);
       }
       return s;
  }
  //32ビットの加算(桁あふれは切り捨て)
  private static int safeAdd(int x,int y){
       // Adds the 16-bit halves separately, carrying the low overflow upward, so the result is x+y
       // modulo 2^32; 0xFFFFFFFF + 1 gives lsw 0x10000, msw -1+0+1 = 0, result 0.
       int lsw=(x & 0xFFFF)+(y & 0xFFFF);
       int msw=(x >> 16)+(y >> 16)+(lsw >> 16);
       return (msw << 16)+(lsw & 0xFFFF);
  }
  private int roundStep(int t,int a,int b,int c,int s,int t2){
       // Sums a, the round value t, the message word c and the constant t2, rotates left by s
       // using >>> so no sign bits enter, then adds b.
       int v=safeAdd(safeAdd(a,t),safeAdd(c,t2));
       return safeAdd((v << s)|(v >>> (32-s)),b);
  }
  private int roundF(int a,int b,int c,int d,int x,int s,int t){
       // Bitwise choice: bits of c where b is 1, else bits of d; XOR with 0xFFFFFFFF complements
       // b.
       return roundStep((b & c)|((b^0xFFFFFFFF) & d),a,b,x,s,t);
  }
  private int roundG(int a,int b,int c,int d,int x,int s,int t){
       // The same choice keyed on d: bits of b where d is 1, bits of c where d is 0.
       return roundStep((b & d)|(c & (d^0xFFFFFFFF)),a,b,x,s,t);
  }
  private int roundH(int a,int b,int c,int d,int x,int s,int t){
       return roundStep(b^c^d,a,b,x,s,t);
  }
  private int roundI(int a,int b,int c,int d,int x,int s,int t){
       return roundStep(c^(b |(d^0xFFFFFFFF)),a,b,x,s,t);
  }
  public final String md5(String str){
       int[] x;
       	int[] k={0xd76aa478,0xe8c7b756,0x242070db,0xc1bdceee,0xf57c0faf,0x4787c62a,0xa8304613
       	,0xfd469501,0x698098d8,0x8b44f7af,0xffff5bb1,0x895cd7be,0x6b901122,0xfd987193,0xa679438e
       	,0x49b40821,0xf61e2562,0xc040b340,0x265e5a51,0xe9b6c7aa,0xd62f105d,0x2441453,0xd8a1e681
       	,0xe7d3fbc8,0x21e1cde6,0xc33707d6,0xf4d50d87,0x455a14ed,0xa9e3e905,0xfcefa3f8,0x676f02d9
       	,0x8d2a4c8a,0xfffa3942,0x8771f681,0x6d9d6122,0xfde5380c,0xa4beea44,0x4bdecfa9,0xf6bb4b60
       	,0xbebfbc70,0x289b7ec6,0xeaa127fa,0xd4ef3085,0x4881d05,0xd9d4d039,0xe6db99e5,0x1fa27cf8
       	,0xc4ac5665,0xf4292244,0x432aff97,0xab9423a7,0xfc93a039,0x655b59c3,0x8f0ccc92,0xffeff47d
       	,0x85845dd1,0x6fa87e4f,0xfe2ce6e0,0xa3014314,0x4e0811a1,0xf7537e82,0xbd3af235,0x2ad7d2bb
       	,0xeb86d391};
       // Rotation amounts, four per pass, cycling with each group of four steps.
       int s11=7;
       int s12=12;
       int s13=17;
       int s14=22;
       int s21=5;
       int s22=9;
       int s23=14;
       int s24=20;
       int s31=4;
       int s32=11;
       int s33=16;
       int s34=23;
       int s41=6;
       int s42=10;
       int s43=15;
       int s44=21;
       x=convertWords(str);
       int a=0x67452301;
       int b=0xEFCDAB89;
       int c=0x98BADCFE;
       int d=0x10325476;
       // One iteration per 64-byte block; convertWords returns a multiple of 16 words, so x[i+15]
       // is in range.
       for(int i=0;i<x.length;i+=16){
            int olda=a;
            int oldb=b;
            int oldc=c;
            int oldd=d;
            a=roundF(a,b,c,d,x[i+0],s11,k[0]);
            d=roundF(d,a,b,c,x[i+1],s12,k[1]);
            c=roundF(c,d,a,b,x[i+2],s13,k[2]);
            b=roundF(b,c,d,a,x[i+3],s14,k[3]);
            a=roundF(a,b,c,d,x[i+4],s11,k[4]);
            d=roundF(d,a,b,c,x[i+5],s12,k[5]);
            c=roundF(c,d,a,b,x[i+6],s13,k[6]);
            b=roundF(b,c,d,a,x[i+7],s14,k[7]);
            a=roundF(a,b,c,d,x[i+8],s11,k[8]);
            d=roundF(d,a,b,c,x[i+9],s12,k[9]);
            c=roundF(c,d,a,b,x[i+10],s13,k[10]);
            b=roundF(b,c,d,a,x[i+11],s14,k[11]);
            a=roundF(a,b,c,d,x[i+12],s11,k[12]);
            d=roundF(d,a,b,c,x[i+13],s12,k[13]);
            c=roundF(c,d,a,b,x[i+14],s13,k[14]);
            b=roundF(b,c,d,a,x[i+15],s14,k[15]);
            // Pass two reads words 1+5n mod 16, pass three 5+3n and pass four 7n, so each pass
            // uses every word once.
            a=roundG(a,b,c,d,x[i+1],s21,k[16]);
            d=roundG(d,a,b,c,x[i+6],s22,k[17]);
            c=roundG(c,d,a,b,x[i+11],s23,k[18]);
            b=roundG(b,c,d,a,x[i+0],s24,k[19]);
            a=roundG(a,b,c,d,x[i+5],s21,k[20]);
            d=roundG(d,a,b,c,x[i+10],s22,k[21]);
            c=roundG(c,d,a,b,x[i+15],s23,k[22]);
            b=roundG(b,c,d,a,x[i+4],s24,k[23]);
            a=roundG(a,b,c,d,x[i+9],s21,k[24]);
            d=roundG(d,a,b,c,x[i+14],s22,k[25]);
            c=roundG(c,d,a,b,x[i+3],s23,k[26]);
            b=roundG(b,c,d,a,x[i+8],s24,k[27]);
            a=roundG(a,b,c,d,x[i+13],s21,k[28]);
            d=roundG(d,a,b,c,x[i+2],s22,k[29]);
            c=roundG(c,d,a,b,x[i+7],s23,k[30]);
            b=roundG(b,c,d,a,x[i+12],s24,k[31]);
            a=roundH(a,b,c,d,x[i+5],s31,k[32]);
            d=roundH(d,a,b,c,x[i+8],s32,k[33]);
            c=roundH(c,d,a,b,x[i+11],s33,k[34]);
            b=roundH(b,c,d,a,x[i+14],s34,k[35]);
            a=roundH(a,b,c,d,x[i+1],s31,k[36]);
            d=roundH(d,a,b,c,x[i+4],s32,k[37]);
            c=roundH(c,d,a,b,x[i+7],s33,k[38]);
            b=roundH(b,c,d,a,x[i+10],s34,k[39]);
            a=roundH(a,b,c,d,x[i+13],s31,k[40]);
            d=roundH(d,a,b,c,x[i+0],s32,k[41]);
            c=roundH(c,d,a,b,x[i+3],s33,k[42]);
            b=roundH(b,c,d,a,x[i+6],s34,k[43]);
            a=roundH(a,b,c,d,x[i+9],s31,k[44]);
            d=roundH(d,a,b,c,x[i+12],s32,k[45]);
            c=roundH(c,d,a,b,x[i+15],s33,k[46]);
            b=roundH(b,c,d,a,x[i+2],s34,k[47]);
            a=roundI(a,b,c,d,x[i+0],s41,k[48]);
            d=roundI(d,a,b,c,x[i+7],s42,k[49]);
            c=roundI(c,d,a,b,x[i+14],s43,k[50]);
            b=roundI(b,c,d,a,x[i+5],s44,k[51]);
            a=roundI(a,b,c,d,x[i+12],s41,k[52]);
            d=roundI(d,a,b,c,x[i+3],s42,k[53]);
            c=roundI(c,d,a,b,x[i+10],s43,k[54]);
            b=roundI(b,c,d,a,x[i+1],s44,k[55]);
            a=roundI(a,b,c,d,x[i+8],s41,k[56]);
            d=roundI(d,a,b,c,x[i+15],s42,k[57]);
            c=roundI(c,d,a,b,x[i+6],s43,k[58]);
            b=roundI(b,c,d,a,x[i+13],s44,k[59]);
            a=roundI(a,b,c,d,x[i+4],s41,k[60]);
            d=roundI(d,a,b,c,x[i+11],s42,k[61]);
            c=roundI(c,d,a,b,x[i+2],s43,k[62]);
            b=roundI(b,c,d,a,x[i+9],s44,k[63]);
            a=safeAdd(a,olda);
            b=safeAdd(b,oldb);
            c=safeAdd(c,oldc);
            d=safeAdd(d,oldd);
       }
       return toHex(a)+toHex(b)+toHex(c)+toHex(d);
  }
  //文字列を64バイト単位のワード配列に詰め、終端ビットと長さを付加する
  private int[] convertWords(String message){
       // The text plus a marker byte and 8 length bytes, rounded up to 64-byte blocks: 55 chars
       // give (63>>6)+1 = 1 block of 16 words, while 56 chars give 2 blocks.
       int numberOfWords=(((message.length()+8)>>6)+1)*16;
       int[] wordArray = new int[numberOfWords];
       for(int i=0;i<numberOfWords;i++){wordArray[i]=0;}
       int i;
       // Only the low 8 bits of each char are packed.
       for(i=0;i<message.length();i++){
            // Little-endian packing: the low byte of char i lands in byte i%4 of word i>>2.
            wordArray[i>>2]|=((message.charAt(i) & 0xFF) << ((i % 4) << 3));
       }
       // After the loop i equals the length, so the 0x80 marker follows the text; for 5 chars it
       // is 0x80 << 8 in word 1.
       wordArray[i>>2]|=0x80 << ((i % 4) <<3);
       // The bit count fills the low half of the 64-bit length; the last word stays zero.
       wordArray[numberOfWords-2]=message.length() << 3;
       return wordArray;
  }
}
