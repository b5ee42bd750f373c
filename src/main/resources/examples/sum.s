# Sums the n words of array a into s, through a call to sum.
.pos 0x100
main:	gpc $6, r6		# r6 = return address (after the j)
	j sum			# call sum
	ld $s, r1
	st r0, 0(r1)		# s = the sum
	halt
sum:	ld $n, r1
	ld 0(r1), r1		# r1 = n
	ld $a, r2		# r2 = &a
	ld $0, r0		# r0 = sum
	ld $0, r3		# r3 = i
loop:	beq r1, done		# no words left
	ld (r2,r3,4), r4	# r4 = a[i]
	add r4, r0
	inc r3
	dec r1
	bgt r1, loop		# more words
	br done
done:	j 0(r6)			# return
.pos 0x1000
n:	.long 3
a:	.long 2
	.long 4
	.long 6
s:	.long 0
